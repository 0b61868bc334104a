/*
 * Declares an actor of a use case, known by its annotated name.
 */
package org.branelia.model.usecase;

import org.eclipse.emf.ecore.EObject;
import org.branelia.model.text.AnnotatedText;

public interface Actor extends EObject {

	AnnotatedText getName();

} // Actor
