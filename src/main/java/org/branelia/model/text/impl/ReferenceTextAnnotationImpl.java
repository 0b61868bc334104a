/*
 * A text annotation that also stores one model object it refers to; the superclass constructor has
 * already added it to the text's annotations by the time the reference is set.
 */
package org.branelia.model.text.impl;

import org.eclipse.emf.ecore.EObject;
import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.ReferenceTextAnnotation;

public class ReferenceTextAnnotationImpl extends TextAnnotationImpl implements ReferenceTextAnnotation {

	protected EObject reference;

	public ReferenceTextAnnotationImpl(AnnotatedText text, String type, int offset, int length, EObject reference) {
		super(text, type, offset, length);
		this.reference = reference;
	}

	public EObject getReference() {
		return reference;
	}

} // ReferenceTextAnnotationImpl
