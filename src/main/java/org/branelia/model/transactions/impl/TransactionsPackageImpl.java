package org.branelia.model.transactions.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.branelia.model.annotation.AnnotationPackage;
import org.branelia.model.transactions.TransactionAnnotation;
import org.branelia.model.transactions.TransactionsFactory;
import org.branelia.model.transactions.TransactionsPackage;
import org.branelia.nlp.core.model.ModelPackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class TransactionsPackageImpl extends EPackageImpl implements TransactionsPackage {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass transactionAnnotationEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see org.branelia.model.transactions.TransactionsPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private TransactionsPackageImpl() {
		super(eNS_URI, TransactionsFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.
	 * 
	 * <p>This method is used to initialize {@link TransactionsPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply
	 * access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static TransactionsPackage init() {
		if (isInited) return (TransactionsPackage)EPackage.Registry.INSTANCE.getEPackage(TransactionsPackage.eNS_URI);

		// Obtain or create and register package
		TransactionsPackageImpl theTransactionsPackage = (TransactionsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(TransactionsPackage.eNS_URI) instanceof TransactionsPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(TransactionsPackage.eNS_URI) : new TransactionsPackageImpl());

		isInited = true;

		// Initialize the required model package
		ModelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theTransactionsPackage.createPackageContents();

		// Initialize created meta-data
		theTransactionsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theTransactionsPackage.freeze();

		return theTransactionsPackage;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getTransactionAnnotation() {
		return transactionAnnotationEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getTransactionAnnotation_Actions() {
		return (EReference)transactionAnnotationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getTransactionAnnotation_MainActorRequestActions() {
		return (EReference)transactionAnnotationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getTransactionAnnotation_SystemValidationActions() {
		return (EReference)transactionAnnotationEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getTransactionAnnotation_SystemExpletiveActions() {
		return (EReference)transactionAnnotationEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getTransactionAnnotation_SystemResponseActions() {
		return (EReference)transactionAnnotationEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getTransactionAnnotation_Notes() {
		return (EAttribute)transactionAnnotationEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getTransactionAnnotation_TransactionTypes() {
		return (EAttribute)transactionAnnotationEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getTransactionAnnotation_ScenarioItemsIds() {
		return (EAttribute)transactionAnnotationEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getTransactionAnnotation_Number() {
		return (EAttribute)transactionAnnotationEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getTransactionAnnotation_Certain() {
		return (EAttribute)transactionAnnotationEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public TransactionsFactory getTransactionsFactory() {
		return (TransactionsFactory)getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		transactionAnnotationEClass = createEClass(TRANSACTION_ANNOTATION);
		createEReference(transactionAnnotationEClass, TRANSACTION_ANNOTATION__ACTIONS);
		createEReference(transactionAnnotationEClass, TRANSACTION_ANNOTATION__MAIN_ACTOR_REQUEST_ACTIONS);
		createEReference(transactionAnnotationEClass, TRANSACTION_ANNOTATION__SYSTEM_VALIDATION_ACTIONS);
		createEReference(transactionAnnotationEClass, TRANSACTION_ANNOTATION__SYSTEM_EXPLETIVE_ACTIONS);
		createEReference(transactionAnnotationEClass, TRANSACTION_ANNOTATION__SYSTEM_RESPONSE_ACTIONS);
		createEAttribute(transactionAnnotationEClass, TRANSACTION_ANNOTATION__NOTES);
		createEAttribute(transactionAnnotationEClass, TRANSACTION_ANNOTATION__TRANSACTION_TYPES);
		createEAttribute(transactionAnnotationEClass, TRANSACTION_ANNOTATION__SCENARIO_ITEMS_IDS);
		createEAttribute(transactionAnnotationEClass, TRANSACTION_ANNOTATION__NUMBER);
		createEAttribute(transactionAnnotationEClass, TRANSACTION_ANNOTATION__CERTAIN);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		AnnotationPackage theAnnotationPackage = (AnnotationPackage)EPackage.Registry.INSTANCE.getEPackage("http://org.branelia.model.annotation");
		ModelPackage theModelPackage = (ModelPackage)EPackage.Registry.INSTANCE.getEPackage("http://org.branelia.nlp.core");

		// Add supertypes to classes
		transactionAnnotationEClass.getESuperTypes().add(theAnnotationPackage.getAnnotation());

		// Initialize classes and features; add operations and parameters
		initEClass(transactionAnnotationEClass, TransactionAnnotation.class, "TransactionAnnotation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getTransactionAnnotation_Actions(), theModelPackage.getActionTextAnnotation(), null, "actions", null, 0, -1, TransactionAnnotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTransactionAnnotation_MainActorRequestActions(), theModelPackage.getActionTextAnnotation(), null, "mainActorRequestActions", null, 0, -1, TransactionAnnotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTransactionAnnotation_SystemValidationActions(), theModelPackage.getActionTextAnnotation(), null, "systemValidationActions", null, 0, -1, TransactionAnnotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTransactionAnnotation_SystemExpletiveActions(), theModelPackage.getActionTextAnnotation(), null, "systemExpletiveActions", null, 0, -1, TransactionAnnotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTransactionAnnotation_SystemResponseActions(), theModelPackage.getActionTextAnnotation(), null, "systemResponseActions", null, 0, -1, TransactionAnnotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTransactionAnnotation_Notes(), ecorePackage.getEString(), "notes", null, 0, -1, TransactionAnnotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTransactionAnnotation_TransactionTypes(), ecorePackage.getEString(), "transactionTypes", null, 0, -1, TransactionAnnotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTransactionAnnotation_ScenarioItemsIds(), ecorePackage.getEString(), "scenarioItemsIds", null, 0, -1, TransactionAnnotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTransactionAnnotation_Number(), ecorePackage.getEInt(), "number", null, 0, 1, TransactionAnnotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTransactionAnnotation_Certain(), ecorePackage.getEBoolean(), "certain", null, 0, 1, TransactionAnnotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		EOperation op = addEOperation(transactionAnnotationEClass, null, "setActionAtTheEnd", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, theModelPackage.getActionTextAnnotation(), "action", 0, 1, IS_UNIQUE, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} //TransactionsPackageImpl
