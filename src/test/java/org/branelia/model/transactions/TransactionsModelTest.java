/*
 * Exercises the transactions model. The tests set and read a transaction annotation's features
 * through the reflective API, and they append actions without repeating one. They also check how
 * the adapter factory dispatches on the type of object it gets. The fixtures come from
 * AnnotatedUseCase, whose single step text yields two actions.
 */
package org.branelia.model.transactions;

import static org.branelia.transactions.AnnotatedUseCase.action;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.branelia.model.annotation.InOutEnum;
import org.branelia.model.transactions.util.TransactionsAdapterFactory;
import org.branelia.model.usecase.Step;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.transactions.AnnotatedUseCase;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EClass;
import org.junit.jupiter.api.Test;

class TransactionsModelTest {

	private final AnnotatedUseCase uc = new AnnotatedUseCase();
	private final Step step = uc.step("1", "Customer selects product. System shows product.");
	/**
	 * Actions are indexed in text order, so index 0 is "Customer selects product" and index 1 is
	 * "System shows product".
	 */
	private final ActionTextAnnotation select = action(step, 0);
	private final ActionTextAnnotation show = action(step, 1);
	private final TransactionAnnotation transaction = TransactionsFactory.eINSTANCE.createTransactionAnnotation();

	@Test
	void featuresAreReadAndWrittenReflectively() {
		EClass eClass = TransactionsPackage.Literals.TRANSACTION_ANNOTATION;
		// The package constant and the runtime EClass must agree on the number of structural
		// features, counting inherited ones.
		assertEquals(TransactionsPackage.TRANSACTION_ANNOTATION_FEATURE_COUNT, eClass.getFeatureCount());

		transaction.eSet(TransactionsPackage.Literals.TRANSACTION_ANNOTATION__ACTIONS, List.of(select, show));
		transaction.eSet(TransactionsPackage.Literals.TRANSACTION_ANNOTATION__NUMBER, 3);
		transaction.eSet(TransactionsPackage.Literals.TRANSACTION_ANNOTATION__CERTAIN, true);
		// Features looked up by name are set just as the generated literals are, and the typed
		// getters below must see each of these values.
		transaction.eSet(eClass.getEStructuralFeature("type"), "Transaction");
		transaction.eSet(eClass.getEStructuralFeature("element"), uc.useCase);
		transaction.eSet(eClass.getEStructuralFeature("in_outType"), InOutEnum.OUT);

		assertEquals(List.of(select, show), transaction.getActions());
		assertEquals(3, transaction.getNumber());
		assertTrue(transaction.isCertain());
		assertEquals("Transaction", transaction.getType());
		assertSame(uc.useCase, transaction.getElement());
		assertEquals(InOutEnum.OUT, transaction.getIn_outType());
		transaction.getNotes().add("note");
		// The notes list returned by the getter is live, so an element added through it shows up
		// in the reflective read.
		assertEquals(List.of("note"), transaction.eGet(TransactionsPackage.Literals.TRANSACTION_ANNOTATION__NOTES));
		// Reading by feature ID resolves the same feature as the lookup by name.
		assertEquals("Transaction", transaction.eGet(eClass.getEStructuralFeature(TransactionsPackage.TRANSACTION_ANNOTATION__TYPE)));

		// Unsetting one feature leaves the other features set.
		transaction.eUnset(eClass.getEStructuralFeature("type"));
		assertFalse(transaction.eIsSet(eClass.getEStructuralFeature("type")));
		assertTrue(transaction.eIsSet(eClass.getEStructuralFeature("element")));
	}

	@Test
	void actionAtTheEndIsNotRepeated() {
		transaction.setActionAtTheEnd(select);
		// Setting the action that is already last a second time must not append it again.
		transaction.setActionAtTheEnd(select);
		transaction.setActionAtTheEnd(show);
		assertEquals(List.of(select, show), transaction.getActions());
	}

	@Test
	void adapterFactoryDispatchesThroughTheSwitch() {
		Adapter transactionAdapter = new AdapterImpl();
		Adapter annotationAdapter = new AdapterImpl();
		TransactionsAdapterFactory factory = new TransactionsAdapterFactory() {
			@Override
			public Adapter createTransactionAnnotationAdapter() {
				return transactionAdapter;
			}

			@Override
			public Adapter createAnnotationAdapter() {
				return annotationAdapter;
			}
		};
		// Both creators are overridden, and the one for transaction annotations is the one that
		// answers.
		assertSame(transactionAdapter, factory.createAdapter(transaction));
		// the more general case answers when the specific one returns null
		assertSame(annotationAdapter, new TransactionsAdapterFactory() {
			@Override
			public Adapter createAnnotationAdapter() {
				return annotationAdapter;
			}
		}.createAdapter(transaction));
		// An action annotation is not a type this factory serves, so it gets no adapter.
		assertNull(factory.createAdapter(select));

		assertTrue(factory.isFactoryForType(transaction));
		// The package object itself counts as a type the factory serves, but a plain string does
		// not.
		assertTrue(factory.isFactoryForType(TransactionsPackage.eINSTANCE));
		assertFalse(factory.isFactoryForType(select));
		assertFalse(factory.isFactoryForType("transaction"));
	}

}
