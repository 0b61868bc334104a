package org.branelia.model.transactions;

import org.eclipse.emf.ecore.EFactory;
import org.branelia.model.transactions.impl.TransactionsFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see org.branelia.model.transactions.TransactionsPackage
 * @generated
 */
public interface TransactionsFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	TransactionsFactory eINSTANCE = TransactionsFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Transaction Annotation</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Transaction Annotation</em>'.
	 * @generated
	 */
	TransactionAnnotation createTransactionAnnotation();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	TransactionsPackage getTransactionsPackage();

} //TransactionsFactory
