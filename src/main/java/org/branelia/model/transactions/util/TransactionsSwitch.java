package org.branelia.model.transactions.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;
import org.branelia.model.annotation.Annotation;
import org.branelia.model.transactions.TransactionAnnotation;
import org.branelia.model.transactions.TransactionsPackage;

/**
 * Calls the case method of an object's class, then those of its supertypes, until one returns a
 * result; defaultCase handles the rest. Every case returns null unless overridden.
 */
public class TransactionsSwitch<T> extends Switch<T>
{
	protected static TransactionsPackage modelPackage;

	public TransactionsSwitch()
	{
		if (modelPackage == null) {
			modelPackage = TransactionsPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage)
	{
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject)
	{
		switch (classifierID) {
			case TransactionsPackage.TRANSACTION_ANNOTATION: {
				TransactionAnnotation transactionAnnotation = (TransactionAnnotation)theEObject;
				T result = caseTransactionAnnotation(transactionAnnotation);
				if (result == null) result = caseAnnotation(transactionAnnotation);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	public T caseTransactionAnnotation(TransactionAnnotation object)
	{
		return null;
	}

	public T caseAnnotation(Annotation object)
	{
		return null;
	}

}
