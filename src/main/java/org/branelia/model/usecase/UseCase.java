package org.branelia.model.usecase;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.branelia.model.annotation.Annotation;
import org.branelia.model.text.AnnotatedText;

/**
 * A use case: its id and name, its main actor, its main scenario, and the annotations the tools
 * put on it as a whole.
 */
public interface UseCase extends EObject {

	String getId();

	AnnotatedText getName();

	Actor getMainActor();

	Scenario getMainScenario();

	EList<Annotation> getAnnotations();

} // UseCase
