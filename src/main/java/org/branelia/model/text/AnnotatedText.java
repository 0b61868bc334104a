package org.branelia.model.text;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.branelia.model.annotation.Annotation;

/**
 * A text with the annotations the pipeline put on it.
 */
public interface AnnotatedText extends EObject {

	/**
	 * The text annotations a query found.
	 */
	interface Selection {

		/**
		 * A new modifiable list of the annotations found, on every call.
		 */
		List<TextAnnotation> asList();
	}

	String getContents();

	/**
	 * All annotations on the text, bad smells included.
	 */
	EList<Annotation> getAnnotations();

	/**
	 * The text annotations of the type.
	 */
	Selection getTextAnnotations(String type);

	/**
	 * The text annotations of the type that lie wholly within offset..endOffset when inside is
	 * true, or that overlap that range when it is false.
	 */
	Selection getTextAnnotations(String type, int offset, int endOffset, boolean inside);

	/**
	 * The text annotations of the type that lie within the annotation's span (an equal span
	 * counts), sorted by offset, then length.
	 */
	List<TextAnnotation> getSortedAnnotationsWithinAnnotation(String type, TextAnnotation annotation);

} // AnnotatedText
