/*
 * Drives each transaction finder over small use cases built by AnnotatedUseCase. It compares the
 * transactions each finder records on the use case, reading each one back as the texts of its
 * actions. Two helpers build branching use cases: in one, extension 2a follows a customer
 * rejection; in the other, an unavailable product sends the flow through a system step and a jump
 * to step 3. Where a finder relies on action types, mark runs the type markers over the main
 * scenario first. Results are compared as ordered lists where the order is pinned, and as sets
 * otherwise.
 */
package org.branelia.transactions.tools;

import static org.branelia.transactions.AnnotatedUseCase.action;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.branelia.model.annotation.InOutEnum;
import org.branelia.model.text.impl.ReferenceTextAnnotationImpl;
import org.branelia.model.transactions.TransactionAnnotation;
import org.branelia.model.usecase.Extension;
import org.branelia.model.usecase.Step;
import org.branelia.nlp.core.tools.IProcessingTool;
import org.branelia.nlp.core.tools.ProcessingException;
import org.branelia.transactions.AnnotatedUseCase;
import org.branelia.transactions.tools.actionTypeMarkers.PresentationActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.ProvisionActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.QuestionActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.SystemStoresObjectActionTypesMarkerTool;
import org.junit.jupiter.api.Test;

class TransactionFindersTest {

	/**
	 * An action's text is its span, from the actor to the last word without the period, which is
	 * why it reads like these constants.
	 */
	private static final List<String> SELECT_SHOW = List.of("Customer selects product", "System shows product");
	private static final List<String> PROVIDE_STORE = List.of("Customer provides address", "System stores order");

	/**
	 * 1 Customer selects product. 2 System shows product. 2a Customer rejects product: 2a1 the
	 * given step, or go to step 1 when there is none. 3 Customer provides address. 4 System stores
	 * order.
	 */
	private static AnnotatedUseCase rejectingUseCase(String afterRejecting) {
		AnnotatedUseCase uc = new AnnotatedUseCase();
		Step select = uc.step("1", "Customer selects product.");
		Extension reject = uc.extension(uc.step("2", "System shows product."), "2a", "Customer rejects product.");
		// With no follow-up text, the extension ends with a jump back to step 1, which makes a
		// loop. Otherwise its single step is one more action.
		if (afterRejecting == null) {
			uc.goTo(reject.getScenario(), "2a1", select);
		} else {
			uc.step(reject.getScenario(), "2a1", afterRejecting);
		}
		uc.step("3", "Customer provides address.");
		uc.step("4", "System stores order.");
		return uc;
	}

	/**
	 * 1 Customer selects product. 2 System shows product. 2a Product is unavailable: 2a1 System
	 * shows alternatives, 2a2 go to step 3. 3 Customer pays order. Step 3 follows two system actions.
	 */
	private static AnnotatedUseCase unavailableUseCase() {
		AnnotatedUseCase uc = new AnnotatedUseCase();
		uc.step("1", "Customer selects product.");
		// The extension text starts with neither actor's name and carries no LackOfActorBadSmell
		// tag, so it holds no action.
		Extension unavailable = uc.extension(uc.step("2", "System shows product."), "2a", "Product is unavailable.");
		uc.step(unavailable.getScenario(), "2a1", "System shows alternatives.");
		// Step 3 is created inside the goTo call, so it is added to the main scenario before 2a2
		// refers to it.
		uc.goTo(unavailable.getScenario(), "2a2", uc.step("3", "Customer pays order."));
		return uc;
	}

	/**
	 * Each marker runs over every main-scenario step before the next marker starts. Extension
	 * steps are never marked.
	 */
	private static void mark(AnnotatedUseCase uc, IProcessingTool... markers) throws ProcessingException {
		for (IProcessingTool marker : markers) {
			for (Step step : uc.useCase.getMainScenario().getSteps()) {
				marker.process(step, null);
			}
		}
	}

	/**
	 * Fails the test unless exactly one transaction was recorded.
	 */
	private static TransactionAnnotation only(AnnotatedUseCase uc) {
		assertEquals(1, uc.useCase.getAnnotations().size());
		return (TransactionAnnotation) uc.useCase.getAnnotations().get(0);
	}

	@Test
	void v1OpensATransactionAtAMainActorActionAfterASystemAction() throws Exception {
		AnnotatedUseCase uc = new AnnotatedUseCase();
		// One step holding two actions still yields the customer request and the system response
		// in separate roles.
		Step first = uc.step("1", "Customer selects product. System shows product.");
		uc.step("2", "Customer provides address.");
		uc.step("3", "System stores order.");

		new TransactionFinderToolV1().process(uc.useCase, null);

		assertEquals(List.of(SELECT_SHOW, PROVIDE_STORE), uc.transactions());
		TransactionAnnotation transaction = (TransactionAnnotation) uc.useCase.getAnnotations().get(0);
		assertEquals(List.of(action(first, 0)), transaction.getMainActorRequestActions());
		assertEquals(List.of(action(first, 1)), transaction.getSystemResponseActions());
		// The transaction hangs on the use case itself, as an OUT annotation that is marked
		// certain.
		assertSame(uc.useCase, transaction.getElement());
		assertEquals(InOutEnum.OUT, transaction.getIn_outType());
		assertTrue(transaction.isCertain());
	}

	@Test
	void v1ExtensionWithAMainActorActionOpensItsOwnTransaction() throws Exception {
		AnnotatedUseCase uc = rejectingUseCase("System shows message.");

		new TransactionFinderToolV1().process(uc.useCase, null);

		// The extension's transaction comes after both main-scenario transactions.
		assertEquals(List.of(SELECT_SHOW, PROVIDE_STORE, List.of("Customer rejects product", "System shows message")), uc.transactions());
	}

	@Test
	void v1BranchContinuingARecordedTransactionDoesNotRecordItAgain() throws Exception {
		AnnotatedUseCase uc = unavailableUseCase();

		new TransactionFinderToolV1().process(uc.useCase, null);

		// The system step in the extension extends the first transaction, and the jump to step 3
		// does not record that transaction a second time.
		assertEquals(List.of(List.of("Customer selects product", "System shows product", "System shows alternatives"), List.of("Customer pays order")),
				uc.transactions());
		Step show = uc.useCase.getMainScenario().getSteps().get(1);
		// Only step 2's action counts as a system response. The extension's action sits in the
		// action list without that role.
		assertEquals(List.of(action(show, 0)), ((TransactionAnnotation) uc.useCase.getAnnotations().get(0)).getSystemResponseActions());
	}

	@Test
	void findersSkipAUseCaseWithABadSmellInTheMainScenario() throws Exception {
		// LNCS is not in this list; a later test shows it carries on past the same bad smell and
		// only notes it.
		for (IProcessingTool finder : List.of(new TransactionFinderToolV1(), new TransactionFinderToolStimuli(), new TransactionFinderToolRoundTrip(),
				new TransactionFinderToolRoundTripCollarisDekker(), new TransactionFinderToolSemanticTransactions())) {
			AnnotatedUseCase uc = new AnnotatedUseCase();
			uc.step("1", "Customer selects product.");
			// The tag on the first word makes this an action with no actor.
			uc.step("2", "Product/LackOfActorBadSmell gets shown.");

			ProcessingException skipped = assertThrows(ProcessingException.class, () -> finder.process(uc.useCase, null));

			// The message names the use case id, the smell and the step number, and nothing is
			// recorded before the throw.
			assertEquals("Transactions: Skipping use case (id:UC 1), because of style: bad smell:LackOfActorBadSmell in step: 2", skipped.getMessage());
			assertTrue(uc.useCase.getAnnotations().isEmpty());
		}
	}

	@Test
	void stimuliMakesOneTransactionPerRunOfUserActions() throws Exception {
		AnnotatedUseCase uc = new AnnotatedUseCase();
		uc.step("1", "Customer selects product.");
		uc.step("2", "Customer provides address.");
		uc.step("3", "System stores order.");
		uc.step("4", "Customer confirms order.");
		uc.step("5", "System shows receipt.");

		new TransactionFinderToolStimuli().process(uc.useCase, null);

		// Only customer actions form these transactions: steps 1 and 2 are one run, step 4 is
		// another, and the system steps appear in neither.
		assertEquals(List.of(List.of("Customer selects product", "Customer provides address"), List.of("Customer confirms order")),
				uc.transactions());
	}

	@Test
	void roundTripMergesAnIncompleteCandidateIntoTheTransactionHoldingItsLastAction() throws Exception {
		// Here 2a1 jumps back to step 1.
		AnnotatedUseCase uc = rejectingUseCase(null);

		new TransactionFinderToolRoundTrip().process(uc.useCase, null);

		// Compared as a set, because the order of the recorded transactions is not pinned.
		assertEquals(Set.of(List.of("Customer selects product", "System shows product", "Customer rejects product"), PROVIDE_STORE),
				new HashSet<List<String>>(uc.transactions()));
	}

	@Test
	void roundTripSplitsAtEveryKindOfTerminatingEdge() throws Exception {
		AnnotatedUseCase uc = rejectingUseCase("Customer closes window.");

		new TransactionFinderToolRoundTrip().process(uc.useCase, null);

		// S|U before step 3, S|E after step 4, S|U' into the extension and U|E after it
		assertEquals(Set.of(SELECT_SHOW, PROVIDE_STORE, List.of("Customer rejects product", "Customer closes window")),
				new HashSet<List<String>>(uc.transactions()));
	}

	@Test
	void collarisDekkerKeepsEveryCandidate() throws Exception {
		// This is the same loop as in the merge test above, yet here the rejection stays a
		// transaction of its own.
		AnnotatedUseCase uc = rejectingUseCase(null);

		new TransactionFinderToolRoundTripCollarisDekker().process(uc.useCase, null);

		assertEquals(Set.of(SELECT_SHOW, List.of("Customer rejects product"), PROVIDE_STORE), new HashSet<List<String>>(uc.transactions()));
	}

	@Test
	void collarisDekkerSkipsRetreatingEdges() throws Exception {
		AnnotatedUseCase uc = new AnnotatedUseCase();
		uc.step("1", "Customer selects product.");
		Step show = uc.step("2", "System shows product.");
		Step provide = uc.step("3", "Customer provides address.");
		Step validate = uc.step("4", "System validates address.");
		uc.step("5", "System stores order.");
		Extension known = uc.extension(show, "2a", "Address is known.");
		uc.step(known.getScenario(), "2a1", "System fills address.");
		uc.goTo(known.getScenario(), "2a2", validate);
		Extension invalid = uc.extension(validate, "4a", "Address is invalid.");
		uc.step(invalid.getScenario(), "4a1", "Customer corrects address.");
		// Here 4a2 jumps back to step 3 and 2a2 jumps forward to step 4. The expected sets keep
		// step 3 and the correction apart, and join the fill with steps 4 and 5.
		uc.goTo(invalid.getScenario(), "4a2", provide);

		new TransactionFinderToolRoundTripCollarisDekker().process(uc.useCase, null);

		assertEquals(Set.of(List.of("Customer corrects address"), List.of("Customer provides address"), SELECT_SHOW,
				List.of("System fills address", "System validates address", "System stores order")), new HashSet<List<String>>(uc.transactions()));
	}

	@Test
	void collarisDekkerCollectsAStateReachedBeforeItsTurnOnce() throws Exception {
		AnnotatedUseCase uc = new AnnotatedUseCase();
		uc.step("1", "Customer selects product.");
		// The second sentence starts with neither actor's name, so it is not an action. Only the
		// reference added below makes it a jump.
		Step show = uc.step("2", "System shows product. Go to step 4.");
		uc.step("3", "Customer enters coupon.");
		Step provide = uc.step("4", "Customer provides address.");
		uc.step("5", "System stores order.");
		// The reference covers "step 4", six characters starting where that text begins.
		int at = show.getDescription().getContents().indexOf("step 4");
		new ReferenceTextAnnotationImpl(show.getDescription(), "Step", at, 6, provide);

		new TransactionFinderToolRoundTripCollarisDekker().process(uc.useCase, null);

		// step 4 waits behind step 3, which reaches it first
		assertEquals(Set.of(SELECT_SHOW, List.of("Customer enters coupon", "Customer provides address", "System stores order")),
				new HashSet<List<String>>(uc.transactions()));
	}

	@Test
	void aStateReachedFromTwoBranchesIsCollectedOnce() throws Exception {
		for (IProcessingTool finder : List.of(new TransactionFinderToolRoundTrip(), new TransactionFinderToolSemanticTransactions())) {
			AnnotatedUseCase uc = unavailableUseCase();

			finder.process(uc.useCase, null);

			// step 3 is pushed after steps 2 and 2a1, and its transaction is kept once
			List<String> alternatives = List.of("Customer selects product", "System shows product", "System shows alternatives");
			if (finder instanceof TransactionFinderToolRoundTrip) {
				// For RoundTrip, the extension's system step joins the first transaction, and step
				// 3 stands alone after it.
				assertEquals(List.of(alternatives, List.of("Customer pays order")), uc.transactions());
			} else {
				// the untyped transactions are merged into the one holding step 3
				assertEquals(List.of(List.of("Customer pays order", alternatives.get(0), alternatives.get(1), alternatives.get(2))), uc.transactions());
			}
		}
	}

	@Test
	void successorsAreVisitedInTextOrderOnEveryRun() throws Exception {
		// Repeating the whole run ten times checks that the result does not change from one run to
		// the next.
		for (int run = 0; run < 10; run++) {
			for (IProcessingTool finder : List.of(new TransactionFinderToolRoundTrip(), new TransactionFinderToolSemanticTransactions())) {
				AnnotatedUseCase uc = new AnnotatedUseCase();
				Step form = uc.step("1", "System shows form.");
				uc.step("2", "Customer enters credentials.");
				Step select = uc.step("3", "Customer selects product.");
				uc.step("4", "System shows product.");
				// Extension 1a on step 1 jumps to step 3, so step 3 is reached both from step 2
				// and from 1a1.
				uc.goTo(uc.extension(form, "1a", "Session is open.").getScenario(), "1a1", select);

				finder.process(uc.useCase, null);

				List<String> rest = List.of("Customer enters credentials", "Customer selects product", "System shows product");
				if (finder instanceof TransactionFinderToolRoundTrip) {
					// The form step, a system action with no customer action before it, ends up
					// alone.
					assertEquals(List.of(List.of("System shows form"), rest), uc.transactions());
				} else {
					// the form transaction, without a type, is merged into the adjacent one
					assertEquals(List.of(List.of(rest.get(0), rest.get(1), rest.get(2), "System shows form")), uc.transactions());
				}
			}
		}
	}

	@Test
	void semanticNumbersAndTypesTheTransactions() throws Exception {
		AnnotatedUseCase uc = new AnnotatedUseCase();
		// Tags on predicates and objects feed the type markers, and one word may carry several
		// tags, as ProvideWord and CreateWord do here.
		uc.step("1", "Customer provides/ProvideWord/CreateWord order/BusinessObject.");
		uc.step("2", "System stores/StoreWord order/BusinessObject.");
		uc.step("3", "Customer selects/ChooseWord product/BusinessObject.");
		uc.step("4", "System shows/ShowWord product/BusinessObject.");
		// The types are marked before the finder runs.
		mark(uc, new ProvisionActionTypeMarkerTool(), new SystemStoresObjectActionTypesMarkerTool(), new PresentationActionTypeMarkerTool());

		new TransactionFinderToolSemanticTransactions().process(uc.useCase, null);

		assertEquals(List.of(List.of("Customer provides order", "System stores order"), List.of("Customer selects product", "System shows product")),
				uc.transactions());
		TransactionAnnotation create = (TransactionAnnotation) uc.useCase.getAnnotations().get(0);
		TransactionAnnotation retrieve = (TransactionAnnotation) uc.useCase.getAnnotations().get(1);
		// Transactions are numbered from 1 in the order recorded, typed from the marked actions,
		// and list the ids of the steps they span.
		assertEquals(1, create.getNumber());
		assertEquals(List.of("Create"), create.getTransactionTypes());
		assertEquals(List.of("1", "2"), create.getScenarioItemsIds());
		assertEquals(2, retrieve.getNumber());
		assertEquals(List.of("Retrieve"), retrieve.getTransactionTypes());
		assertEquals(List.of("3", "4"), retrieve.getScenarioItemsIds());
	}

	@Test
	void semanticMergesAQuestionIntoTheProvisionThatAnswersIt() throws Exception {
		AnnotatedUseCase uc = new AnnotatedUseCase();
		uc.step("1", "Customer selects/ChooseWord product/BusinessObject.");
		// Step 2 ends with a question to the customer, which the provision in step 3 answers.
		uc.step("2", "System shows/ShowWord product/BusinessObject. System asks/AskWord address.");
		uc.step("3", "Customer provides/ProvideWord address/BusinessObject.");
		uc.step("4", "System stores/StoreWord address/BusinessObject.");
		mark(uc, new PresentationActionTypeMarkerTool(), new QuestionActionTypeMarkerTool(), new ProvisionActionTypeMarkerTool(),
				new SystemStoresObjectActionTypesMarkerTool());

		new TransactionFinderToolSemanticTransactions().process(uc.useCase, null);

		TransactionAnnotation merged = only(uc);
		// The merged list starts with the answering transaction's actions, followed by the earlier
		// ones.
		assertEquals(List.of("Customer provides address", "System stores address", "Customer selects product", "System shows product", "System asks address"),
				uc.transactions().get(0));
		// The merged transaction keeps number 2. Its types and step ids are the union of both
		// transactions, compared as sets because their order is not pinned.
		assertEquals(2, merged.getNumber());
		assertEquals(Set.of("Create", "Update", "Change State"), Set.copyOf(merged.getTransactionTypes()));
		assertEquals(Set.of("1", "2", "3", "4"), Set.copyOf(merged.getScenarioItemsIds()));
	}

	@Test
	void lncsFilesEachActionOfATransactionInOneList() throws Exception {
		AnnotatedUseCase uc = new AnnotatedUseCase();
		Step provide = uc.step("1", "Customer provides address.");
		// The ValidationVerb and ConfirmationVerb tags sort system actions into roles, and the
		// untagged save lands among the expletive actions.
		Step validate = uc.step("2", "System validates/ValidationVerb address.");
		Step save = uc.step("3", "System saves order.");
		Step confirm = uc.step("4", "System confirms/ConfirmationVerb order.");
		uc.step("5", "Customer selects product.");
		uc.step("6", "System confirms/ConfirmationVerb product.");

		new TransactionFinderToolLNCS().process(uc.useCase, null);

		// The second transaction starts at the customer action of step 5, after the confirmation
		// at step 4.
		assertEquals(List.of(List.of("Customer provides address", "System validates address", "System saves order", "System confirms order"),
				List.of("Customer selects product", "System confirms product")), uc.transactions());
		TransactionAnnotation transaction = (TransactionAnnotation) uc.useCase.getAnnotations().get(0);
		assertEquals(List.of(action(provide, 0)), transaction.getMainActorRequestActions());
		assertEquals(List.of(action(validate, 0)), transaction.getSystemValidationActions());
		assertEquals(List.of(action(save, 0)), transaction.getSystemExpletiveActions());
		assertEquals(List.of(action(confirm, 0)), transaction.getSystemResponseActions());
		// A transaction with no irregularity is certain and carries no notes.
		assertEquals("Transaction", transaction.getType());
		assertTrue(transaction.isCertain());
		assertTrue(transaction.getNotes().isEmpty());
	}

	@Test
	void lncsSecondUserRequestMakesTheTransactionUncertain() throws Exception {
		AnnotatedUseCase uc = new AnnotatedUseCase();
		Step select = uc.step("1", "Customer selects product.");
		Step confirmByCustomer = uc.step("2", "Customer confirms/ConfirmationVerb order.");
		Step confirm = uc.step("3", "System confirms/ConfirmationVerb order.");

		new TransactionFinderToolLNCS().process(uc.useCase, null);

		TransactionAnnotation transaction = only(uc);
		// A second customer request that comes before any system response joins the same
		// transaction as another request.
		assertEquals(List.of(action(select, 0), action(confirmByCustomer, 0)), transaction.getMainActorRequestActions());
		assertEquals(List.of(action(confirm, 0)), transaction.getSystemResponseActions());
		assertFalse(transaction.isCertain());
		// The note names the use case and the step of the second request.
		assertEquals(List.of("Use case id:UC 1, note: user request action spotted after user request in step: 2"), transaction.getNotes());
	}

	@Test
	void lncsNotesBadSmellsOnTheTransactionTheyFallIn() throws Exception {
		AnnotatedUseCase uc = new AnnotatedUseCase();
		uc.step("1", "System shows/PassiveVoicePredicateBadSmell form.");
		uc.step("2", "Customer selects/LackOfObjectBadSmell product.");
		// LNCS does not throw on a missing actor, unlike the finders checked above, and the action
		// joins the transaction.
		uc.step("3", "Order/LackOfActorBadSmell gets checked.");
		uc.step("4", "System confirms/ConfirmationVerb order.");

		new TransactionFinderToolLNCS().process(uc.useCase, null);

		TransactionAnnotation transaction = only(uc);
		// The system action at step 1, which comes before any customer action, is left out, yet
		// the notes still include its bad smell.
		assertEquals(List.of("Customer selects product", "Order gets checked", "System confirms order"), uc.transactions().get(0));
		assertFalse(transaction.isCertain());
		// Compared as a set, so the order of the notes is not pinned.
		assertEquals(Set.of("Use case id:UC 1, note: bad smell:PassiveVoicePredicateBadSmell in step: 1",
				"Use case id:UC 1, note: bad smell:LackOfObjectBadSmell in step: 2", "Use case id:UC 1, note: bad smell:LackOfActorBadSmell in step: 3"),
				Set.copyOf(transaction.getNotes()));
	}

}
