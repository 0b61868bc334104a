package org.branelia.model.text;

import java.util.Map;

import org.branelia.model.annotation.Annotation;

/**
 * An annotation of a span of an AnnotatedText, its element, with named features such as "string"
 * or "lemma" that the pipeline and the tools set.
 */
public interface TextAnnotation extends Annotation {

	int getOffset();

	int getLength();

	/**
	 * The offset just past the span: offset + length.
	 */
	int getEndOffset();

	/**
	 * The live, modifiable map of features.
	 */
	Map<String, Object> getFeatures();

	Object getFeature(String name);

	/**
	 * The feature's value as a String, or null when the feature is not set.
	 */
	String getFeatureAsString(String name);

} // TextAnnotation
