/*
 * Sorts text annotations by start offset and, for equal starts, puts the shorter span first:
 * offset 9 length 6 comes before offset 9 length 8.
 */
package org.branelia.model.text.util;

import java.util.Comparator;

import org.branelia.model.text.TextAnnotation;

/**
 * Orders text annotations by offset, then by length.
 */
public class OffsetAndLengthTextAnnotationsComparator implements Comparator<TextAnnotation> {

	@Override
	public int compare(TextAnnotation first, TextAnnotation second) {
		if (first.getOffset() != second.getOffset()) {
			return Integer.compare(first.getOffset(), second.getOffset());
		}
		return Integer.compare(first.getLength(), second.getLength());
	}

}
