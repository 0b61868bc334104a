/*
 * Builds the EMF metadata of the ActionTextAnnotation class with the same init pattern as
 * AnnotationPackageImpl: a static flag, reuse of a registered instance, two build phases, then
 * freeze. Its class depends on the Annotation package's EClass, which must exist before it is
 * added as a supertype.
 */
package org.branelia.nlp.core.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.branelia.model.annotation.AnnotationPackage;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.model.ModelPackage;

/**
 * The NLP core model package, registered under its namespace URI when first created. Initializing
 * it initializes the Annotation package it depends on.
 */
public class ModelPackageImpl extends EPackageImpl implements ModelPackage {

	private EClass actionTextAnnotationEClass = null;

	private ModelPackageImpl() {
		super(eNS_URI);
	}

	private static boolean isInited = false;

	public static ModelPackage init() {
		if (isInited) return (ModelPackage)EPackage.Registry.INSTANCE.getEPackage(ModelPackage.eNS_URI);

		ModelPackageImpl theModelPackage = (ModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new ModelPackageImpl());

		// Set before building, so a nested init call made during construction returns the
		// registered package rather than building again.
		isInited = true;

		// Initialize the required annotation package
		AnnotationPackage.eINSTANCE.eClass();

		theModelPackage.createPackageContents();
		theModelPackage.initializePackageContents();
		theModelPackage.freeze();

		return theModelPackage;
	}

	public EClass getActionTextAnnotation() {
		return actionTextAnnotationEClass;
	}

	private void createPackageContents() {
		// Only the class is created; it declares no features of its own.
		actionTextAnnotationEClass = createEClass(ACTION_TEXT_ANNOTATION);
	}

	private void initializePackageContents() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Adding Annotation as supertype gives this class the element, in_outType and type
		// features at ids 0 to 2, the ids AnnotationImpl switches on.
		actionTextAnnotationEClass.getESuperTypes().add(AnnotationPackage.eINSTANCE.getAnnotation());
		initEClass(actionTextAnnotationEClass, ActionTextAnnotation.class, "ActionTextAnnotation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		createResource(eNS_URI);
	}

} // ModelPackageImpl
