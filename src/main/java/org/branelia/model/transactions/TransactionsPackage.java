package org.branelia.model.transactions;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.branelia.model.transactions.impl.TransactionsPackageImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see org.branelia.model.transactions.TransactionsFactory
 * @model kind="package"
 * @generated
 */
public interface TransactionsPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "transactions";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://org.branelia.transactions";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "org.branelia.transactions";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	TransactionsPackage eINSTANCE = TransactionsPackageImpl.init();

	/**
	 * The meta object id for the '{@link org.branelia.model.transactions.impl.TransactionAnnotationImpl <em>Transaction Annotation</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.branelia.model.transactions.impl.TransactionAnnotationImpl
	 * @see org.branelia.model.transactions.impl.TransactionsPackageImpl#getTransactionAnnotation()
	 * @generated
	 */
	int TRANSACTION_ANNOTATION = 0;

	/**
	 * The feature id for the '<em><b>Element</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSACTION_ANNOTATION__ELEMENT = 0;

	/**
	 * The feature id for the '<em><b>In Out Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSACTION_ANNOTATION__IN_OUT_TYPE = 1;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSACTION_ANNOTATION__TYPE = 2;

	/**
	 * The feature id for the '<em><b>Actions</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSACTION_ANNOTATION__ACTIONS = 3;

	/**
	 * The feature id for the '<em><b>Main Actor Request Actions</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSACTION_ANNOTATION__MAIN_ACTOR_REQUEST_ACTIONS = 4;

	/**
	 * The feature id for the '<em><b>System Validation Actions</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSACTION_ANNOTATION__SYSTEM_VALIDATION_ACTIONS = 5;

	/**
	 * The feature id for the '<em><b>System Expletive Actions</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSACTION_ANNOTATION__SYSTEM_EXPLETIVE_ACTIONS = 6;

	/**
	 * The feature id for the '<em><b>System Response Actions</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSACTION_ANNOTATION__SYSTEM_RESPONSE_ACTIONS = 7;

	/**
	 * The feature id for the '<em><b>Notes</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSACTION_ANNOTATION__NOTES = 8;

	/**
	 * The feature id for the '<em><b>Transaction Types</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSACTION_ANNOTATION__TRANSACTION_TYPES = 9;

	/**
	 * The feature id for the '<em><b>Scenario Items Ids</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSACTION_ANNOTATION__SCENARIO_ITEMS_IDS = 10;

	/**
	 * The feature id for the '<em><b>Number</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSACTION_ANNOTATION__NUMBER = 11;

	/**
	 * The feature id for the '<em><b>Certain</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSACTION_ANNOTATION__CERTAIN = 12;

	/**
	 * The number of structural features of the '<em>Transaction Annotation</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRANSACTION_ANNOTATION_FEATURE_COUNT = 13;


	/**
	 * Returns the meta object for class '{@link org.branelia.model.transactions.TransactionAnnotation <em>Transaction Annotation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Transaction Annotation</em>'.
	 * @see org.branelia.model.transactions.TransactionAnnotation
	 * @generated
	 */
	EClass getTransactionAnnotation();

	/**
	 * Returns the meta object for the reference list '{@link org.branelia.model.transactions.TransactionAnnotation#getActions <em>Actions</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Actions</em>'.
	 * @see org.branelia.model.transactions.TransactionAnnotation#getActions()
	 * @see #getTransactionAnnotation()
	 * @generated
	 */
	EReference getTransactionAnnotation_Actions();

	/**
	 * Returns the meta object for the reference list '{@link org.branelia.model.transactions.TransactionAnnotation#getMainActorRequestActions <em>Main Actor Request Actions</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Main Actor Request Actions</em>'.
	 * @see org.branelia.model.transactions.TransactionAnnotation#getMainActorRequestActions()
	 * @see #getTransactionAnnotation()
	 * @generated
	 */
	EReference getTransactionAnnotation_MainActorRequestActions();

	/**
	 * Returns the meta object for the reference list '{@link org.branelia.model.transactions.TransactionAnnotation#getSystemValidationActions <em>System Validation Actions</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>System Validation Actions</em>'.
	 * @see org.branelia.model.transactions.TransactionAnnotation#getSystemValidationActions()
	 * @see #getTransactionAnnotation()
	 * @generated
	 */
	EReference getTransactionAnnotation_SystemValidationActions();

	/**
	 * Returns the meta object for the reference list '{@link org.branelia.model.transactions.TransactionAnnotation#getSystemExpletiveActions <em>System Expletive Actions</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>System Expletive Actions</em>'.
	 * @see org.branelia.model.transactions.TransactionAnnotation#getSystemExpletiveActions()
	 * @see #getTransactionAnnotation()
	 * @generated
	 */
	EReference getTransactionAnnotation_SystemExpletiveActions();

	/**
	 * Returns the meta object for the reference list '{@link org.branelia.model.transactions.TransactionAnnotation#getSystemResponseActions <em>System Response Actions</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>System Response Actions</em>'.
	 * @see org.branelia.model.transactions.TransactionAnnotation#getSystemResponseActions()
	 * @see #getTransactionAnnotation()
	 * @generated
	 */
	EReference getTransactionAnnotation_SystemResponseActions();

	/**
	 * Returns the meta object for the attribute list '{@link org.branelia.model.transactions.TransactionAnnotation#getNotes <em>Notes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Notes</em>'.
	 * @see org.branelia.model.transactions.TransactionAnnotation#getNotes()
	 * @see #getTransactionAnnotation()
	 * @generated
	 */
	EAttribute getTransactionAnnotation_Notes();

	/**
	 * Returns the meta object for the attribute list '{@link org.branelia.model.transactions.TransactionAnnotation#getTransactionTypes <em>Transaction Types</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Transaction Types</em>'.
	 * @see org.branelia.model.transactions.TransactionAnnotation#getTransactionTypes()
	 * @see #getTransactionAnnotation()
	 * @generated
	 */
	EAttribute getTransactionAnnotation_TransactionTypes();

	/**
	 * Returns the meta object for the attribute list '{@link org.branelia.model.transactions.TransactionAnnotation#getScenarioItemsIds <em>Scenario Items Ids</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Scenario Items Ids</em>'.
	 * @see org.branelia.model.transactions.TransactionAnnotation#getScenarioItemsIds()
	 * @see #getTransactionAnnotation()
	 * @generated
	 */
	EAttribute getTransactionAnnotation_ScenarioItemsIds();

	/**
	 * Returns the meta object for the attribute '{@link org.branelia.model.transactions.TransactionAnnotation#getNumber <em>Number</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Number</em>'.
	 * @see org.branelia.model.transactions.TransactionAnnotation#getNumber()
	 * @see #getTransactionAnnotation()
	 * @generated
	 */
	EAttribute getTransactionAnnotation_Number();

	/**
	 * Returns the meta object for the attribute '{@link org.branelia.model.transactions.TransactionAnnotation#isCertain <em>Certain</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Certain</em>'.
	 * @see org.branelia.model.transactions.TransactionAnnotation#isCertain()
	 * @see #getTransactionAnnotation()
	 * @generated
	 */
	EAttribute getTransactionAnnotation_Certain();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	TransactionsFactory getTransactionsFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link org.branelia.model.transactions.impl.TransactionAnnotationImpl <em>Transaction Annotation</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see org.branelia.model.transactions.impl.TransactionAnnotationImpl
		 * @see org.branelia.model.transactions.impl.TransactionsPackageImpl#getTransactionAnnotation()
		 * @generated
		 */
		EClass TRANSACTION_ANNOTATION = eINSTANCE.getTransactionAnnotation();

		/**
		 * The meta object literal for the '<em><b>Actions</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference TRANSACTION_ANNOTATION__ACTIONS = eINSTANCE.getTransactionAnnotation_Actions();

		/**
		 * The meta object literal for the '<em><b>Main Actor Request Actions</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference TRANSACTION_ANNOTATION__MAIN_ACTOR_REQUEST_ACTIONS = eINSTANCE.getTransactionAnnotation_MainActorRequestActions();

		/**
		 * The meta object literal for the '<em><b>System Validation Actions</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference TRANSACTION_ANNOTATION__SYSTEM_VALIDATION_ACTIONS = eINSTANCE.getTransactionAnnotation_SystemValidationActions();

		/**
		 * The meta object literal for the '<em><b>System Expletive Actions</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference TRANSACTION_ANNOTATION__SYSTEM_EXPLETIVE_ACTIONS = eINSTANCE.getTransactionAnnotation_SystemExpletiveActions();

		/**
		 * The meta object literal for the '<em><b>System Response Actions</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference TRANSACTION_ANNOTATION__SYSTEM_RESPONSE_ACTIONS = eINSTANCE.getTransactionAnnotation_SystemResponseActions();

		/**
		 * The meta object literal for the '<em><b>Notes</b></em>' attribute list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRANSACTION_ANNOTATION__NOTES = eINSTANCE.getTransactionAnnotation_Notes();

		/**
		 * The meta object literal for the '<em><b>Transaction Types</b></em>' attribute list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRANSACTION_ANNOTATION__TRANSACTION_TYPES = eINSTANCE.getTransactionAnnotation_TransactionTypes();

		/**
		 * The meta object literal for the '<em><b>Scenario Items Ids</b></em>' attribute list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRANSACTION_ANNOTATION__SCENARIO_ITEMS_IDS = eINSTANCE.getTransactionAnnotation_ScenarioItemsIds();

		/**
		 * The meta object literal for the '<em><b>Number</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRANSACTION_ANNOTATION__NUMBER = eINSTANCE.getTransactionAnnotation_Number();

		/**
		 * The meta object literal for the '<em><b>Certain</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRANSACTION_ANNOTATION__CERTAIN = eINSTANCE.getTransactionAnnotation_Certain();

	}

} //TransactionsPackage
