package org.branelia.model.transactions.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.branelia.model.annotation.impl.AnnotationImpl;
import org.branelia.model.transactions.TransactionAnnotation;
import org.branelia.model.transactions.TransactionsPackage;
import org.branelia.nlp.core.model.ActionTextAnnotation;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Transaction Annotation</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.branelia.model.transactions.impl.TransactionAnnotationImpl#getActions <em>Actions</em>}</li>
 *   <li>{@link org.branelia.model.transactions.impl.TransactionAnnotationImpl#getMainActorRequestActions <em>Main Actor Request Actions</em>}</li>
 *   <li>{@link org.branelia.model.transactions.impl.TransactionAnnotationImpl#getSystemValidationActions <em>System Validation Actions</em>}</li>
 *   <li>{@link org.branelia.model.transactions.impl.TransactionAnnotationImpl#getSystemExpletiveActions <em>System Expletive Actions</em>}</li>
 *   <li>{@link org.branelia.model.transactions.impl.TransactionAnnotationImpl#getSystemResponseActions <em>System Response Actions</em>}</li>
 *   <li>{@link org.branelia.model.transactions.impl.TransactionAnnotationImpl#getNotes <em>Notes</em>}</li>
 *   <li>{@link org.branelia.model.transactions.impl.TransactionAnnotationImpl#getTransactionTypes <em>Transaction Types</em>}</li>
 *   <li>{@link org.branelia.model.transactions.impl.TransactionAnnotationImpl#getScenarioItemsIds <em>Scenario Items Ids</em>}</li>
 *   <li>{@link org.branelia.model.transactions.impl.TransactionAnnotationImpl#getNumber <em>Number</em>}</li>
 *   <li>{@link org.branelia.model.transactions.impl.TransactionAnnotationImpl#isCertain <em>Certain</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TransactionAnnotationImpl extends AnnotationImpl implements TransactionAnnotation {
	/**
	 * The cached value of the '{@link #getActions() <em>Actions</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getActions()
	 * @generated
	 * @ordered
	 */
	protected EList<ActionTextAnnotation> actions;

	/**
	 * The cached value of the '{@link #getMainActorRequestActions() <em>Main Actor Request Actions</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMainActorRequestActions()
	 * @generated
	 * @ordered
	 */
	protected EList<ActionTextAnnotation> mainActorRequestActions;

	/**
	 * The cached value of the '{@link #getSystemValidationActions() <em>System Validation Actions</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSystemValidationActions()
	 * @generated
	 * @ordered
	 */
	protected EList<ActionTextAnnotation> systemValidationActions;

	/**
	 * The cached value of the '{@link #getSystemExpletiveActions() <em>System Expletive Actions</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSystemExpletiveActions()
	 * @generated
	 * @ordered
	 */
	protected EList<ActionTextAnnotation> systemExpletiveActions;

	/**
	 * The cached value of the '{@link #getSystemResponseActions() <em>System Response Actions</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSystemResponseActions()
	 * @generated
	 * @ordered
	 */
	protected EList<ActionTextAnnotation> systemResponseActions;

	/**
	 * The cached value of the '{@link #getNotes() <em>Notes</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNotes()
	 * @generated
	 * @ordered
	 */
	protected EList<String> notes;

	/**
	 * The cached value of the '{@link #getTransactionTypes() <em>Transaction Types</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTransactionTypes()
	 * @generated
	 * @ordered
	 */
	protected EList<String> transactionTypes;

	/**
	 * The cached value of the '{@link #getScenarioItemsIds() <em>Scenario Items Ids</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getScenarioItemsIds()
	 * @generated
	 * @ordered
	 */
	protected EList<String> scenarioItemsIds;

	/**
	 * The default value of the '{@link #getNumber() <em>Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNumber()
	 * @generated
	 * @ordered
	 */
	protected static final int NUMBER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getNumber() <em>Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNumber()
	 * @generated
	 * @ordered
	 */
	protected int number = NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #isCertain() <em>Certain</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCertain()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CERTAIN_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCertain() <em>Certain</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCertain()
	 * @generated
	 * @ordered
	 */
	protected boolean certain = CERTAIN_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected TransactionAnnotationImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TransactionsPackage.Literals.TRANSACTION_ANNOTATION;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<ActionTextAnnotation> getActions() {
		if (actions == null) {
			actions = new EObjectResolvingEList<ActionTextAnnotation>(ActionTextAnnotation.class, this, TransactionsPackage.TRANSACTION_ANNOTATION__ACTIONS);
		}
		return actions;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<ActionTextAnnotation> getMainActorRequestActions() {
		if (mainActorRequestActions == null) {
			mainActorRequestActions = new EObjectResolvingEList<ActionTextAnnotation>(ActionTextAnnotation.class, this, TransactionsPackage.TRANSACTION_ANNOTATION__MAIN_ACTOR_REQUEST_ACTIONS);
		}
		return mainActorRequestActions;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<ActionTextAnnotation> getSystemValidationActions() {
		if (systemValidationActions == null) {
			systemValidationActions = new EObjectResolvingEList<ActionTextAnnotation>(ActionTextAnnotation.class, this, TransactionsPackage.TRANSACTION_ANNOTATION__SYSTEM_VALIDATION_ACTIONS);
		}
		return systemValidationActions;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<ActionTextAnnotation> getSystemExpletiveActions() {
		if (systemExpletiveActions == null) {
			systemExpletiveActions = new EObjectResolvingEList<ActionTextAnnotation>(ActionTextAnnotation.class, this, TransactionsPackage.TRANSACTION_ANNOTATION__SYSTEM_EXPLETIVE_ACTIONS);
		}
		return systemExpletiveActions;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<ActionTextAnnotation> getSystemResponseActions() {
		if (systemResponseActions == null) {
			systemResponseActions = new EObjectResolvingEList<ActionTextAnnotation>(ActionTextAnnotation.class, this, TransactionsPackage.TRANSACTION_ANNOTATION__SYSTEM_RESPONSE_ACTIONS);
		}
		return systemResponseActions;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<String> getNotes() {
		if (notes == null) {
			notes = new EDataTypeUniqueEList<String>(String.class, this, TransactionsPackage.TRANSACTION_ANNOTATION__NOTES);
		}
		return notes;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<String> getTransactionTypes() {
		if (transactionTypes == null) {
			transactionTypes = new EDataTypeUniqueEList<String>(String.class, this, TransactionsPackage.TRANSACTION_ANNOTATION__TRANSACTION_TYPES);
		}
		return transactionTypes;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<String> getScenarioItemsIds() {
		if (scenarioItemsIds == null) {
			scenarioItemsIds = new EDataTypeUniqueEList<String>(String.class, this, TransactionsPackage.TRANSACTION_ANNOTATION__SCENARIO_ITEMS_IDS);
		}
		return scenarioItemsIds;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getNumber() {
		return number;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setNumber(int newNumber) {
		int oldNumber = number;
		number = newNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TransactionsPackage.TRANSACTION_ANNOTATION__NUMBER, oldNumber, number));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isCertain() {
		return certain;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCertain(boolean newCertain) {
		boolean oldCertain = certain;
		certain = newCertain;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TransactionsPackage.TRANSACTION_ANNOTATION__CERTAIN, oldCertain, certain));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setActionAtTheEnd(ActionTextAnnotation action) {
		if (getActions().size() > 0) {
			if (!getActions().get(getActions().size()-1).equals(action)) {
				getActions().add(action);
			}
		} else {
			getActions().add(action);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TransactionsPackage.TRANSACTION_ANNOTATION__ACTIONS:
				return getActions();
			case TransactionsPackage.TRANSACTION_ANNOTATION__MAIN_ACTOR_REQUEST_ACTIONS:
				return getMainActorRequestActions();
			case TransactionsPackage.TRANSACTION_ANNOTATION__SYSTEM_VALIDATION_ACTIONS:
				return getSystemValidationActions();
			case TransactionsPackage.TRANSACTION_ANNOTATION__SYSTEM_EXPLETIVE_ACTIONS:
				return getSystemExpletiveActions();
			case TransactionsPackage.TRANSACTION_ANNOTATION__SYSTEM_RESPONSE_ACTIONS:
				return getSystemResponseActions();
			case TransactionsPackage.TRANSACTION_ANNOTATION__NOTES:
				return getNotes();
			case TransactionsPackage.TRANSACTION_ANNOTATION__TRANSACTION_TYPES:
				return getTransactionTypes();
			case TransactionsPackage.TRANSACTION_ANNOTATION__SCENARIO_ITEMS_IDS:
				return getScenarioItemsIds();
			case TransactionsPackage.TRANSACTION_ANNOTATION__NUMBER:
				return new Integer(getNumber());
			case TransactionsPackage.TRANSACTION_ANNOTATION__CERTAIN:
				return isCertain() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TransactionsPackage.TRANSACTION_ANNOTATION__ACTIONS:
				getActions().clear();
				getActions().addAll((Collection<? extends ActionTextAnnotation>)newValue);
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__MAIN_ACTOR_REQUEST_ACTIONS:
				getMainActorRequestActions().clear();
				getMainActorRequestActions().addAll((Collection<? extends ActionTextAnnotation>)newValue);
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__SYSTEM_VALIDATION_ACTIONS:
				getSystemValidationActions().clear();
				getSystemValidationActions().addAll((Collection<? extends ActionTextAnnotation>)newValue);
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__SYSTEM_EXPLETIVE_ACTIONS:
				getSystemExpletiveActions().clear();
				getSystemExpletiveActions().addAll((Collection<? extends ActionTextAnnotation>)newValue);
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__SYSTEM_RESPONSE_ACTIONS:
				getSystemResponseActions().clear();
				getSystemResponseActions().addAll((Collection<? extends ActionTextAnnotation>)newValue);
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__NOTES:
				getNotes().clear();
				getNotes().addAll((Collection<? extends String>)newValue);
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__TRANSACTION_TYPES:
				getTransactionTypes().clear();
				getTransactionTypes().addAll((Collection<? extends String>)newValue);
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__SCENARIO_ITEMS_IDS:
				getScenarioItemsIds().clear();
				getScenarioItemsIds().addAll((Collection<? extends String>)newValue);
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__NUMBER:
				setNumber((Integer)newValue);
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__CERTAIN:
				setCertain((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TransactionsPackage.TRANSACTION_ANNOTATION__ACTIONS:
				getActions().clear();
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__MAIN_ACTOR_REQUEST_ACTIONS:
				getMainActorRequestActions().clear();
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__SYSTEM_VALIDATION_ACTIONS:
				getSystemValidationActions().clear();
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__SYSTEM_EXPLETIVE_ACTIONS:
				getSystemExpletiveActions().clear();
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__SYSTEM_RESPONSE_ACTIONS:
				getSystemResponseActions().clear();
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__NOTES:
				getNotes().clear();
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__TRANSACTION_TYPES:
				getTransactionTypes().clear();
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__SCENARIO_ITEMS_IDS:
				getScenarioItemsIds().clear();
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__NUMBER:
				setNumber(NUMBER_EDEFAULT);
				return;
			case TransactionsPackage.TRANSACTION_ANNOTATION__CERTAIN:
				setCertain(CERTAIN_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TransactionsPackage.TRANSACTION_ANNOTATION__ACTIONS:
				return actions != null && !actions.isEmpty();
			case TransactionsPackage.TRANSACTION_ANNOTATION__MAIN_ACTOR_REQUEST_ACTIONS:
				return mainActorRequestActions != null && !mainActorRequestActions.isEmpty();
			case TransactionsPackage.TRANSACTION_ANNOTATION__SYSTEM_VALIDATION_ACTIONS:
				return systemValidationActions != null && !systemValidationActions.isEmpty();
			case TransactionsPackage.TRANSACTION_ANNOTATION__SYSTEM_EXPLETIVE_ACTIONS:
				return systemExpletiveActions != null && !systemExpletiveActions.isEmpty();
			case TransactionsPackage.TRANSACTION_ANNOTATION__SYSTEM_RESPONSE_ACTIONS:
				return systemResponseActions != null && !systemResponseActions.isEmpty();
			case TransactionsPackage.TRANSACTION_ANNOTATION__NOTES:
				return notes != null && !notes.isEmpty();
			case TransactionsPackage.TRANSACTION_ANNOTATION__TRANSACTION_TYPES:
				return transactionTypes != null && !transactionTypes.isEmpty();
			case TransactionsPackage.TRANSACTION_ANNOTATION__SCENARIO_ITEMS_IDS:
				return scenarioItemsIds != null && !scenarioItemsIds.isEmpty();
			case TransactionsPackage.TRANSACTION_ANNOTATION__NUMBER:
				return number != NUMBER_EDEFAULT;
			case TransactionsPackage.TRANSACTION_ANNOTATION__CERTAIN:
				return certain != CERTAIN_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (notes: ");
		result.append(notes);
		result.append(", transactionTypes: ");
		result.append(transactionTypes);
		result.append(", scenarioItemsIds: ");
		result.append(scenarioItemsIds);
		result.append(", number: ");
		result.append(number);
		result.append(", certain: ");
		result.append(certain);
		result.append(')');
		return result.toString();
	}

} //TransactionAnnotationImpl
