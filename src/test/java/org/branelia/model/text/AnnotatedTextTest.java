/*
 * Checks the span queries of an annotated text over "Customer selects product.", whose tokens
 * cover 0–8, 9–16 and 17–24, plus a 9–24 token and a 9–16 Predicate. Creating each annotation with
 * the text is enough for the queries to find it.
 */
package org.branelia.model.text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.branelia.model.text.impl.AnnotatedTextImpl;
import org.branelia.model.text.impl.TextAnnotationImpl;
import org.junit.jupiter.api.Test;

class AnnotatedTextTest {

	private final AnnotatedText text = new AnnotatedTextImpl("Customer selects product.");
	private final TextAnnotation product = new TextAnnotationImpl(text, "Token", 17, 7);
	private final TextAnnotation selects = new TextAnnotationImpl(text, "Token", 9, 7);
	private final TextAnnotation customer = new TextAnnotationImpl(text, "Token", 0, 8);
	private final TextAnnotation selectsProduct = new TextAnnotationImpl(text, "Token", 9, 15);
	private final TextAnnotation predicate = new TextAnnotationImpl(text, "Predicate", 9, 7);

	@Test
	void rangeQueriesSelectByTypeAndSpan() {
		// Without a span filter the list comes back in creation order, not sorted.
		assertEquals(List.of(product, selects, customer, selectsProduct), text.getTextAnnotations("Token").asList());
		// With inside set to true, only spans lying within 9–24 count, so customer at 0–8 drops
		// out.
		assertEquals(List.of(product, selects, selectsProduct), text.getTextAnnotations("Token", 9, 24, true).asList());
		// overlapping the range is enough when not inside
		assertEquals(List.of(selects, customer, selectsProduct), text.getTextAnnotations("Token", 5, 10, false).asList());
		assertEquals(List.of(predicate), text.getTextAnnotations("Predicate", 0, 25, true).asList());
		// each list is a new one, which callers may sort or clear
		text.getTextAnnotations("Token").asList().clear();
		assertEquals(4, text.getTextAnnotations("Token").asList().size());
	}

	@Test
	void annotationsWithinAnnotationAreSortedByOffsetThenLength() {
		TextAnnotation sentence = new TextAnnotationImpl(text, "Action", 0, 24);
		// The result is sorted by offset and then by length: customer at 0, selects at 9 with
		// length 7, selectsProduct at 9 with length 15, then product at 17.
		assertEquals(List.of(customer, selects, selectsProduct, product), text.getSortedAnnotationsWithinAnnotation("Token", sentence));
		// an equal span counts as within
		assertEquals(List.of(selects), text.getSortedAnnotationsWithinAnnotation("Token", predicate));
	}

}
