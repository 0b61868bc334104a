package org.branelia.model.annotation;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.branelia.model.annotation.impl.AnnotationPackageImpl;

/**
 * The package of the Annotation class. Packages that extend Annotation number their own features
 * after these three.
 */
public interface AnnotationPackage extends EPackage {

	String eNAME = "annotation";

	String eNS_URI = "http://org.branelia.model.annotation";

	String eNS_PREFIX = "org.branelia.model.annotation";

	AnnotationPackage eINSTANCE = AnnotationPackageImpl.init();

	int ANNOTATION = 0;

	int ANNOTATION__ELEMENT = 0;

	int ANNOTATION__IN_OUT_TYPE = 1;

	int ANNOTATION__TYPE = 2;

	int IN_OUT_ENUM = 1;

	EClass getAnnotation();

} // AnnotationPackage
