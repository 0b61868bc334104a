/*
 * Builds the EMF metadata of the Annotation class and the InOutEnum data type in two phases, first
 * creating the classifiers and features by id, then naming and typing them, and freezes the
 * result. init is the single entry point, reached through AnnotationPackage.eINSTANCE; the static
 * isInited flag makes later calls read the package back from the global registry instead of
 * building it again.
 */
package org.branelia.model.annotation.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.branelia.model.annotation.Annotation;
import org.branelia.model.annotation.AnnotationPackage;
import org.branelia.model.annotation.InOutEnum;

/**
 * The Annotation package, registered under its namespace URI when first created.
 */
public class AnnotationPackageImpl extends EPackageImpl implements AnnotationPackage {

	private EClass annotationEClass = null;

	private EDataType inOutEnumEDataType = null;

	private AnnotationPackageImpl() {
		super(eNS_URI);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package once; later calls return the registered one.
	 */
	public static AnnotationPackage init() {
		if (isInited) return (AnnotationPackage)EPackage.Registry.INSTANCE.getEPackage(AnnotationPackage.eNS_URI);

		// Reuses a package already registered under the URI when it is of this class; otherwise
		// constructs a new one.
		AnnotationPackageImpl theAnnotationPackage = (AnnotationPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof AnnotationPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new AnnotationPackageImpl());

		// The flag is set before the contents are built, so a call that reaches init while
		// building is under way gets the registry entry rather than starting a second build.
		isInited = true;

		theAnnotationPackage.createPackageContents();
		theAnnotationPackage.initializePackageContents();
		// freeze runs last, after both phases have filled in the metadata.
		theAnnotationPackage.freeze();

		return theAnnotationPackage;
	}

	public EClass getAnnotation() {
		return annotationEClass;
	}

	/**
	 * The features are created in the order of their ids: element, in_outType, type.
	 */
	private void createPackageContents() {
		// initializePackageContents looks features up by list index with these same constants, so
		// with another creation order the casts to EReference or EAttribute there would fail or
		// the wrong feature would be typed.
		annotationEClass = createEClass(ANNOTATION);
		createEReference(annotationEClass, ANNOTATION__ELEMENT);
		createEAttribute(annotationEClass, ANNOTATION__IN_OUT_TYPE);
		createEAttribute(annotationEClass, ANNOTATION__TYPE);

		// IN_OUT_ENUM is 1 because this data type is the classifier created after the Annotation
		// class.
		inOutEnumEDataType = createEDataType(IN_OUT_ENUM);
	}

	private void initializePackageContents() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		initEClass(annotationEClass, Annotation.class, "Annotation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// element is an optional single reference to any EObject, non-containment and resolving
		// proxies, so the annotated object keeps its own container.
		initEReference((EReference)annotationEClass.getEStructuralFeatures().get(ANNOTATION__ELEMENT), ecorePackage.getEObject(), null, "element", null, 0, 1, Annotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Both attributes are optional single values: in_outType is typed by the InOutEnum data
		// type set up below, type by the Ecore string type.
		initEAttribute((EAttribute)annotationEClass.getEStructuralFeatures().get(ANNOTATION__IN_OUT_TYPE), inOutEnumEDataType, "in_outType", null, 0, 1, Annotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute((EAttribute)annotationEClass.getEStructuralFeatures().get(ANNOTATION__TYPE), ecorePackage.getEString(), "type", null, 0, 1, Annotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The data type wraps the InOutEnum Java enum and is marked serializable.
		initEDataType(inOutEnumEDataType, InOutEnum.class, "InOutEnum", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Places the package in a resource whose URI is the namespace URI.
		createResource(eNS_URI);
	}

} // AnnotationPackageImpl
