package org.branelia.model.annotation;

import org.eclipse.emf.ecore.EObject;

/**
 * A note the pipeline attaches to a model element: its element, its type name and its in/out kind.
 */
public interface Annotation extends EObject {

	EObject getElement();

	void setElement(EObject value);

	InOutEnum getIn_outType();

	void setIn_outType(InOutEnum value);

	String getType();

	void setType(String value);

} // Annotation
