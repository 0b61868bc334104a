package org.branelia.model.usecase;

import org.eclipse.emf.ecore.EObject;
import org.branelia.model.text.AnnotatedText;

/**
 * A numbered, annotated text of a use case: a step or an extension.
 */
public interface ScenarioItem extends EObject {

	/**
	 * The item's number, such as "2" for a step or "2a" for an extension.
	 */
	String getNumber();

	AnnotatedText getDescription();

} // ScenarioItem
