package org.branelia.model.transactions;

import org.eclipse.emf.common.util.EList;
import org.branelia.model.annotation.Annotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;

/**
* <!-- begin-user-doc -->
* A representation of the model object '<em><b>Transaction Annotation</b></em>'.
* <!-- end-user-doc -->
*
* <p>
* The following features are supported:
* <ul>
*   <li>{@link org.branelia.model.transactions.TransactionAnnotation#getActions <em>Actions</em>}</li>
*   <li>{@link org.branelia.model.transactions.TransactionAnnotation#getMainActorRequestActions <em>Main Actor Request Actions</em>}</li>
*   <li>{@link org.branelia.model.transactions.TransactionAnnotation#getSystemValidationActions <em>System Validation Actions</em>}</li>
*   <li>{@link org.branelia.model.transactions.TransactionAnnotation#getSystemExpletiveActions <em>System Expletive Actions</em>}</li>
*   <li>{@link org.branelia.model.transactions.TransactionAnnotation#getSystemResponseActions <em>System Response Actions</em>}</li>
*   <li>{@link org.branelia.model.transactions.TransactionAnnotation#getNotes <em>Notes</em>}</li>
*   <li>{@link org.branelia.model.transactions.TransactionAnnotation#getTransactionTypes <em>Transaction Types</em>}</li>
*   <li>{@link org.branelia.model.transactions.TransactionAnnotation#getScenarioItemsIds <em>Scenario Items Ids</em>}</li>
*   <li>{@link org.branelia.model.transactions.TransactionAnnotation#getNumber <em>Number</em>}</li>
*   <li>{@link org.branelia.model.transactions.TransactionAnnotation#isCertain <em>Certain</em>}</li>
* </ul>
* </p>
*
* @see org.branelia.model.transactions.TransactionsPackage#getTransactionAnnotation()
* @model
* @generated
*/
public interface TransactionAnnotation extends Annotation {
	/**
	 * Returns the value of the '<em><b>Actions</b></em>' reference list.
	 * The list contents are of type {@link org.branelia.nlp.core.model.ActionTextAnnotation}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Actions</em>' reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Actions</em>' reference list.
	 * @see org.branelia.model.transactions.TransactionsPackage#getTransactionAnnotation_Actions()
	 * @model
	 * @generated
	 */
	EList<ActionTextAnnotation> getActions();

	/**
	 * Returns the value of the '<em><b>Main Actor Request Actions</b></em>' reference list.
	 * The list contents are of type {@link org.branelia.nlp.core.model.ActionTextAnnotation}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Main Actor Request Actions</em>' reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Main Actor Request Actions</em>' reference list.
	 * @see org.branelia.model.transactions.TransactionsPackage#getTransactionAnnotation_MainActorRequestActions()
	 * @model
	 * @generated
	 */
	EList<ActionTextAnnotation> getMainActorRequestActions();

	/**
	 * Returns the value of the '<em><b>System Validation Actions</b></em>' reference list.
	 * The list contents are of type {@link org.branelia.nlp.core.model.ActionTextAnnotation}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>System Validation Actions</em>' reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>System Validation Actions</em>' reference list.
	 * @see org.branelia.model.transactions.TransactionsPackage#getTransactionAnnotation_SystemValidationActions()
	 * @model
	 * @generated
	 */
	EList<ActionTextAnnotation> getSystemValidationActions();

	/**
	 * Returns the value of the '<em><b>System Expletive Actions</b></em>' reference list.
	 * The list contents are of type {@link org.branelia.nlp.core.model.ActionTextAnnotation}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>System Expletive Actions</em>' reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>System Expletive Actions</em>' reference list.
	 * @see org.branelia.model.transactions.TransactionsPackage#getTransactionAnnotation_SystemExpletiveActions()
	 * @model
	 * @generated
	 */
	EList<ActionTextAnnotation> getSystemExpletiveActions();

	/**
	 * Returns the value of the '<em><b>System Response Actions</b></em>' reference list.
	 * The list contents are of type {@link org.branelia.nlp.core.model.ActionTextAnnotation}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>System Response Actions</em>' reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>System Response Actions</em>' reference list.
	 * @see org.branelia.model.transactions.TransactionsPackage#getTransactionAnnotation_SystemResponseActions()
	 * @model
	 * @generated
	 */
	EList<ActionTextAnnotation> getSystemResponseActions();

	/**
	 * Returns the value of the '<em><b>Notes</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Notes</em>' attribute list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Notes</em>' attribute list.
	 * @see org.branelia.model.transactions.TransactionsPackage#getTransactionAnnotation_Notes()
	 * @model
	 * @generated
	 */
	EList<String> getNotes();

	/**
	 * Returns the value of the '<em><b>Transaction Types</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Transaction Types</em>' attribute list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Transaction Types</em>' attribute list.
	 * @see org.branelia.model.transactions.TransactionsPackage#getTransactionAnnotation_TransactionTypes()
	 * @model
	 * @generated
	 */
	EList<String> getTransactionTypes();

	/**
	 * Returns the value of the '<em><b>Scenario Items Ids</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Scenario Items Ids</em>' attribute list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Scenario Items Ids</em>' attribute list.
	 * @see org.branelia.model.transactions.TransactionsPackage#getTransactionAnnotation_ScenarioItemsIds()
	 * @model
	 * @generated
	 */
	EList<String> getScenarioItemsIds();

	/**
	 * Returns the value of the '<em><b>Number</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Number</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Number</em>' attribute.
	 * @see #setNumber(int)
	 * @see org.branelia.model.transactions.TransactionsPackage#getTransactionAnnotation_Number()
	 * @model
	 * @generated
	 */
	int getNumber();

	/**
	 * Sets the value of the '{@link org.branelia.model.transactions.TransactionAnnotation#getNumber <em>Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Number</em>' attribute.
	 * @see #getNumber()
	 * @generated
	 */
	void setNumber(int value);

	/**
	 * Returns the value of the '<em><b>Certain</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Certain</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Certain</em>' attribute.
	 * @see #setCertain(boolean)
	 * @see org.branelia.model.transactions.TransactionsPackage#getTransactionAnnotation_Certain()
	 * @model
	 * @generated
	 */
	boolean isCertain();

	/**
	 * Sets the value of the '{@link org.branelia.model.transactions.TransactionAnnotation#isCertain <em>Certain</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Certain</em>' attribute.
	 * @see #isCertain()
	 * @generated
	 */
	void setCertain(boolean value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @model
	 * @generated
	 */
	void setActionAtTheEnd(ActionTextAnnotation action);

} // TransactionAnnotation
