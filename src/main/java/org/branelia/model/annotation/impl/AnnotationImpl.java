/*
 * Stores an annotation's element, in/out kind and type name in plain fields and exposes them both
 * through typed accessors and through EMF's reflective eGet, eSet, eUnset and eIsSet, which switch
 * on the feature ids 0 to 2 declared in AnnotationPackage. The EClass comes from the package
 * singleton, so the first use of an instance initializes that package. Any other id falls through
 * to EObjectImpl, which is how subclasses reach features they do not handle themselves.
 */
package org.branelia.model.annotation.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.branelia.model.annotation.Annotation;
import org.branelia.model.annotation.AnnotationPackage;
import org.branelia.model.annotation.InOutEnum;

/**
 * Holds the three Annotation features; subclasses hand feature ids they do not know to the
 * reflective methods here.
 */
public class AnnotationImpl extends EObjectImpl implements Annotation {

	protected EObject element;

	protected InOutEnum in_outType;

	protected String type;

	protected AnnotationImpl() {
		super();
	}

	/**
	 * Reading eINSTANCE runs AnnotationPackageImpl.init on first access; subclasses such as
	 * ActionTextAnnotationImpl override this method to return their own EClass.
	 */
	@Override
	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getAnnotation();
	}

	public EObject getElement() {
		return element;
	}

	/**
	 * Assigns the field directly; no change notification is built or sent.
	 */
	public void setElement(EObject newElement) {
		element = newElement;
	}

	public InOutEnum getIn_outType() {
		return in_outType;
	}

	public void setIn_outType(InOutEnum newIn_outType) {
		in_outType = newIn_outType;
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		type = newType;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AnnotationPackage.ANNOTATION__ELEMENT:
				return getElement();
			case AnnotationPackage.ANNOTATION__IN_OUT_TYPE:
				return getIn_outType();
			case AnnotationPackage.ANNOTATION__TYPE:
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The casts throw ClassCastException when the value does not fit the feature, for example a
	 * String passed for ANNOTATION__ELEMENT.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AnnotationPackage.ANNOTATION__ELEMENT:
				setElement((EObject)newValue);
				return;
			case AnnotationPackage.ANNOTATION__IN_OUT_TYPE:
				setIn_outType((InOutEnum)newValue);
				return;
			case AnnotationPackage.ANNOTATION__TYPE:
				setType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting stores null in the field, so eIsSet reports false for that feature afterwards.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnotationPackage.ANNOTATION__ELEMENT:
				setElement(null);
				return;
			case AnnotationPackage.ANNOTATION__IN_OUT_TYPE:
				setIn_outType(null);
				return;
			case AnnotationPackage.ANNOTATION__TYPE:
				setType(null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set exactly when its field is non-null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnotationPackage.ANNOTATION__ELEMENT:
				return element != null;
			case AnnotationPackage.ANNOTATION__IN_OUT_TYPE:
				return in_outType != null;
			case AnnotationPackage.ANNOTATION__TYPE:
				return type != null;
		}
		return super.eIsSet(featureID);
	}

} // AnnotationImpl
