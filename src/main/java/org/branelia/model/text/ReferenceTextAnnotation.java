package org.branelia.model.text;

import org.eclipse.emf.ecore.EObject;

/**
 * A text annotation that points to a model element, such as a "Step" annotation of "go back to
 * step 2" pointing to that step.
 */
public interface ReferenceTextAnnotation extends TextAnnotation {

	EObject getReference();

} // ReferenceTextAnnotation
