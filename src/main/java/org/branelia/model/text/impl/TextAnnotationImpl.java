/*
 * Gives an annotation a character span and a map of named features, and makes each new instance
 * set its element to the text and join that text's annotation list, so constructing one is all it
 * takes to attach it.
 */
package org.branelia.model.text.impl;

import java.util.HashMap;
import java.util.Map;

import org.branelia.model.annotation.impl.AnnotationImpl;
import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;

public class TextAnnotationImpl extends AnnotationImpl implements TextAnnotation {

	protected int offset;

	protected int length;

	protected Map<String, Object> features = new HashMap<String, Object>();

	/**
	 * Annotates the span of the text with the type, and adds the annotation to the text's
	 * annotations.
	 */
	public TextAnnotationImpl(AnnotatedText text, String type, int offset, int length) {
		super();
		setElement(text);
		setType(type);
		this.offset = offset;
		this.length = length;
		text.getAnnotations().add(this);
	}

	public int getOffset() {
		return offset;
	}

	public int getLength() {
		return length;
	}

	/**
	 * For "searches" at offset 9 with length 8 this gives 17, the index just past the span.
	 */
	public int getEndOffset() {
		return offset + length;
	}

	public Map<String, Object> getFeatures() {
		return features;
	}

	public Object getFeature(String name) {
		return features.get(name);
	}

	public String getFeatureAsString(String name) {
		Object value = features.get(name);
		// Uses toString of whatever object was stored under the name.
		return value == null ? null : value.toString();
	}

} // TextAnnotationImpl
