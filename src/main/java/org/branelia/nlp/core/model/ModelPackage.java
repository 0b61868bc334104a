package org.branelia.nlp.core.model;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.branelia.nlp.core.model.impl.ModelPackageImpl;

/**
 * The package of the NLP core model: the ActionTextAnnotation class, an Annotation subclass.
 */
public interface ModelPackage extends EPackage {

	String eNAME = "model";

	String eNS_URI = "http://org.branelia.nlp.core";

	String eNS_PREFIX = "org.branelia.nlp.core";

	ModelPackage eINSTANCE = ModelPackageImpl.init();

	int ACTION_TEXT_ANNOTATION = 0;

	EClass getActionTextAnnotation();

} // ModelPackage
