/*
 * Creates EMF adapters for objects of the transactions model by dispatching on their type through
 * a switch. isFactoryForType decides which objects the factory covers, and createAdapter routes
 * each target to one of three create methods. Each of those methods returns null here, so a
 * subclass gets adapters only for the types whose create method it overrides.
 */
package org.branelia.model.transactions.util;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.branelia.model.annotation.Annotation;
import org.branelia.model.transactions.TransactionAnnotation;
import org.branelia.model.transactions.TransactionsPackage;

public class TransactionsAdapterFactory extends AdapterFactoryImpl
{
	/**
	 * Static, so it is shared by every instance of the factory; it is filled from
	 * TransactionsPackage.eINSTANCE the first time a factory is constructed.
	 */
	protected static TransactionsPackage modelPackage;

	public TransactionsAdapterFactory()
	{
		if (modelPackage == null) {
			modelPackage = TransactionsPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object)
	{
		// The factory covers the package object itself and any EObject whose class belongs to that
		// package; every other object gives false.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		else {
			return false;
		}
	}

	/**
	 * A TransactionAnnotation goes to its own create method, an Annotation to the annotation one,
	 * and anything else to the EObject fallback.
	 */
	protected TransactionsSwitch<Adapter> modelSwitch = new TransactionsSwitch<Adapter>() {
			@Override
			public Adapter caseTransactionAnnotation(TransactionAnnotation object) {
				return createTransactionAnnotationAdapter();
			}

			@Override
			public Adapter caseAnnotation(Annotation object) {
				return createAnnotationAdapter();
			}

			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	@Override
	public Adapter createAdapter(Notifier target)
	{
		// The target is cast to EObject, so a Notifier that is not an EObject throws
		// ClassCastException here.
		return modelSwitch.doSwitch((EObject)target);
	}


	public Adapter createTransactionAnnotationAdapter()
	{
		return null;
	}

	public Adapter createAnnotationAdapter()
	{
		return null;
	}

	public Adapter createEObjectAdapter()
	{
		return null;
	}

}
