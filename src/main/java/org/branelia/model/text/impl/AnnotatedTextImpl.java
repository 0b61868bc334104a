/*
 * Keeps a text string and the annotations added to it, and answers queries by scanning that list
 * for text annotations of one type whose spans fit a range; getSortedAnnotationsWithinAnnotation
 * runs that query over the given annotation's span and sorts the copy it gets with the
 * offset-and-length comparator.
 */
package org.branelia.model.text.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.branelia.model.annotation.Annotation;
import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.model.text.util.OffsetAndLengthTextAnnotationsComparator;

public class AnnotatedTextImpl extends EObjectImpl implements AnnotatedText {

	protected String contents;

	/**
	 * A UniqueEList ignores a second add of the same annotation; TextAnnotationImpl's constructor
	 * adds each annotation here.
	 */
	protected EList<Annotation> annotations = new UniqueEList<Annotation>();

	public AnnotatedTextImpl(String contents) {
		super();
		this.contents = contents;
	}

	public String getContents() {
		return contents;
	}

	public EList<Annotation> getAnnotations() {
		return annotations;
	}

	public Selection getTextAnnotations(String type) {
		return getTextAnnotations(type, 0, contents.length(), true);
	}

	public Selection getTextAnnotations(String type, int offset, int endOffset, boolean inside) {
		List<TextAnnotation> found = new ArrayList<TextAnnotation>();
		for (Annotation annotation : annotations) {
			// type.equals makes a null type argument throw; annotations whose type differs or is
			// null are skipped.
			if (annotation instanceof TextAnnotation && type.equals(annotation.getType())) {
				TextAnnotation textAnnotation = (TextAnnotation)annotation;
				// With range 9..17, a span 9..17 lies inside, while a span 17..25 only touches the
				// end, so it neither lies inside nor overlaps.
				if (inside ? textAnnotation.getOffset() >= offset && textAnnotation.getEndOffset() <= endOffset
						: textAnnotation.getOffset() < endOffset && textAnnotation.getEndOffset() > offset) {
					found.add(textAnnotation);
				}
			}
		}
		// The lambda copies found on each asList call, so callers may sort or change the list
		// without affecting later calls.
		return () -> new ArrayList<TextAnnotation>(found);
	}

	public List<TextAnnotation> getSortedAnnotationsWithinAnnotation(String type, TextAnnotation annotation) {
		List<TextAnnotation> result = getTextAnnotations(type, annotation.getOffset(), annotation.getEndOffset(), true).asList();
		Collections.sort(result, new OffsetAndLengthTextAnnotationsComparator());
		return result;
	}

} // AnnotatedTextImpl
