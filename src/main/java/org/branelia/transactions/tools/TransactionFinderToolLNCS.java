/*
 * Finds transactions in a use case by feeding the actions of each step, in text order, through a
 * small state machine. processInThisTool creates one State, and processScenario walks the main
 * scenario and, recursively, each extension's scenario with that same State. controlTransition
 * adds each action to the current TransactionAnnotation and moves between Start, InTransaction and
 * FinishingTransaction. endCurrentTransaction attaches the finished annotation to the use case and
 * resets the State, which happens when a main actor action follows a system response, or once the
 * whole use case has been walked.
 */
package org.branelia.transactions.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.branelia.model.annotation.Annotation;
import org.branelia.model.annotation.InOutEnum;
import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.model.text.util.OffsetAndLengthTextAnnotationsComparator;
import org.branelia.model.transactions.TransactionAnnotation;
import org.branelia.model.transactions.TransactionsFactory;
import org.branelia.model.usecase.Extension;
import org.branelia.model.usecase.Scenario;
import org.branelia.model.usecase.ScenarioItem;
import org.branelia.model.usecase.Step;
import org.branelia.model.usecase.UseCase;
import org.branelia.nlp.core.change.IScopeOfChange;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.AbstractProcessingTool;
import org.branelia.nlp.core.tools.ProcessingException;

/**
 * Tries to identify transactions in a use case by running its actions through a state machine. This works if the following assumptions are fulfilled:
 * <ul>
 * <li>Transactions do not cross use case boundaries.
 * <li>The use case has been run through the NLP pipeline
 * <li>Transactions are delimited by: U actions (for user request), S.v and S.r actions (for system actions)
 * <li>Extensions are processed recursively with the same state machine
 * </ul>
 */
public class TransactionFinderToolLNCS extends AbstractProcessingTool {

	/**
	 * Annotation types looked for inside an action's span by isActionOfType: a ConfirmationVerb
	 * makes the action a system response (SR), and a ValidationVerb makes it a system validation
	 * (SV).
	 */
	private static final String CONFIRMATION_VERB = "ConfirmationVerb";
	private static final String VALIDATION_VERB = "ValidationVerb";

	/**
	 * isActionOfType reports SE as true for every action, so SE works as the fallback category
	 * once U, SV and SR have been ruled out.
	 */
	enum ActionType {
		U, SV, SE, SR
	}

	/**
	 * controlTransition moves from Start to InTransaction on a main actor request, from
	 * InTransaction to FinishingTransaction on a system response, and back to InTransaction, with
	 * a new transaction, on the next request.
	 */
	enum States {
		Start, InTransaction, EndUncertain, FinishingTransaction, EndCertain
	}

	/**
	 * Shared cursor for the whole walk, including recursion into extensions: the transaction being
	 * built and the machine's current state, both replaced together only by initState.
	 */
	private class State {
		TransactionAnnotation currentTransaction;
		States currentState;

		State() {
			initState();
		}

		/**
		 * Called by the constructor and after every finished transaction; each transaction starts
		 * certain and OUT, and later notes may set it to uncertain.
		 */
		void initState() {
			currentTransaction = TransactionsFactory.eINSTANCE.createTransactionAnnotation();
			currentTransaction.setType("Transaction");
			currentTransaction.setCertain(true);
			currentTransaction.setIn_outType(InOutEnum.OUT);
			currentState = States.Start;
		}
	}

	/**
	 * Style problems checked against the span of every action by validateActionStyle; being a
	 * HashSet, the order of the resulting notes is not fixed.
	 */
	private static Set<String> SUPPORTED_BAD_SMELLS = new HashSet<String>();
	static {
		SUPPORTED_BAD_SMELLS.add("LackOfSubjectBadSmell");
		SUPPORTED_BAD_SMELLS.add("LackOfPredicateBadSmell");
		SUPPORTED_BAD_SMELLS.add("LackOfObjectBadSmell");
		SUPPORTED_BAD_SMELLS.add("PassiveVoicePredicateBadSmell");
		SUPPORTED_BAD_SMELLS.add("WrongPredicateFormBadSmell");
		SUPPORTED_BAD_SMELLS.add("LackOfActorBadSmell");
		SUPPORTED_BAD_SMELLS.add("InappropiateUseCaseLengthBadSmell");
	}

	@Override
	protected void processInThisTool(Object input, IScopeOfChange scopeOfChange) throws ProcessingException {
		// Any input other than a UseCase is ignored without error.
		if (input instanceof UseCase) {
			UseCase uc = (UseCase) input;
			State state = new State();
			processScenario(uc.getMainScenario(), state, uc);
			// A transaction that already got a system response is kept as certain unless a note
			// marked it otherwise.
			if (state.currentState == States.FinishingTransaction) {
				endCurrentTransaction(state, uc);
			}
			// an unfinished transaction is still added, but marked as uncertain
			if (state.currentState == States.InTransaction) {
				state.currentTransaction.setCertain(false);
				endCurrentTransaction(state, uc);
			}
		}
	}

	private void processScenario(Scenario scenario, State state, UseCase uc) {
		// iterate over steps, find actions, processes them
		for (Step step : scenario.getSteps()) {
			// Sorted by offset so that actions enter the state machine in reading order.
			List<ActionTextAnnotation> actions = getActionsFromScenarioItem(step);
			for (ActionTextAnnotation action : actions) {
				controlTransition(state, action, step.getDescription(), uc, step);
				// Runs after the transition, so any notes fall on the transaction the action just
				// joined; in Start, a non-user action joins nothing, yet its bad smell still marks
				// the fresh transaction uncertain.
				validateActionStyle(action, step.getDescription(), state, uc, step);
			}
			// process extensions (recursively)
			for (Extension extension : step.getExtensions()) {
				// Extensions run after their step's actions and before the next step, with the
				// same state, so one transaction can run from a main step into an extension and
				// back.
				processScenario(extension.getScenario(), state, uc);
			}
		}
	}

	private void controlTransition(State state, ActionTextAnnotation action, AnnotatedText annotatedText, UseCase uc, Step step) {
		// use algorithm to add a particular small step to a transaction based on
		// current state of the algorithm and type of small step
		if (state.currentState == States.Start) {
			// In Start, any action that is not a main actor action is dropped.
			if (isActionOfType(ActionType.U, action, annotatedText)) {
				state.currentTransaction.setActionAtTheEnd(action);
				state.currentTransaction.getMainActorRequestActions().add(action);
				state.currentState = States.InTransaction;
			}
		} else if (state.currentState == States.InTransaction) {
			// Each action lands in one list, tested in this order: a main actor request, a
			// validation, a response, else an expletive action (SE matches every action).
			if (isActionOfType(ActionType.U, action, annotatedText)) {
				// add to transaction and set state to uncertain
				state.currentTransaction.setActionAtTheEnd(action);
				state.currentTransaction.getMainActorRequestActions().add(action);
				state.currentTransaction.getNotes().add(
						prepareLogMessageFor(uc, step, "user request action spotted after user request"));
				state.currentTransaction.setCertain(false);
				state.currentState = States.InTransaction;
			} else if (isActionOfType(ActionType.SV, action, annotatedText)) {
				state.currentTransaction.setActionAtTheEnd(action);
				state.currentTransaction.getSystemValidationActions().add(action);
				state.currentState = States.InTransaction;
			} else if (isActionOfType(ActionType.SE, action, annotatedText) && !isActionOfType(ActionType.SR, action, annotatedText)) {
				state.currentTransaction.setActionAtTheEnd(action);
				state.currentTransaction.getSystemExpletiveActions().add(action);
				state.currentState = States.InTransaction;
			} else if (isActionOfType(ActionType.SR, action, annotatedText)) {
				state.currentTransaction.setActionAtTheEnd(action);
				state.currentTransaction.getSystemResponseActions().add(action);
				state.currentState = States.FinishingTransaction;
			}
		} else if (state.currentState == States.FinishingTransaction) {
			// After a response, only a main actor action closes the transaction; any other action
			// stays in it and makes it uncertain.
			if (isActionOfType(ActionType.U, action, annotatedText)) {
				// add transaction to current list, start a new one and set
				// as in transaction
				endCurrentTransaction(state, uc);
				state.currentTransaction.setActionAtTheEnd(action);
				state.currentTransaction.getMainActorRequestActions().add(action);
				state.currentState = States.InTransaction;

			} else {
				// An action with both a validation and a confirmation verb lands in both lists;
				// the flag keeps any action matched as SV or SR out of the expletive list.
				boolean mightBeSEAction = true;
				if (isActionOfType(ActionType.SV, action, annotatedText)) {
					state.currentTransaction.setActionAtTheEnd(action);
					state.currentTransaction.getSystemValidationActions().add(action);
					state.currentTransaction.getNotes().add(
							prepareLogMessageFor(uc, step, "system response action spotted after system response"));
					state.currentTransaction.setCertain(false);
					state.currentState = States.FinishingTransaction;
					mightBeSEAction = false;
				}
				if (isActionOfType(ActionType.SR, action, annotatedText)) {
					state.currentTransaction.setActionAtTheEnd(action);
					state.currentTransaction.getSystemResponseActions().add(action);
					state.currentTransaction.getNotes().add(
							prepareLogMessageFor(uc, step, "system response action spotted after system response"));
					state.currentTransaction.setCertain(false);
					state.currentState = States.FinishingTransaction;
					mightBeSEAction = false;
				}
				if (isActionOfType(ActionType.SE, action, annotatedText) && mightBeSEAction) {
					state.currentTransaction.setActionAtTheEnd(action);
					state.currentTransaction.getSystemExpletiveActions().add(action);
					state.currentTransaction.getNotes().add(
							prepareLogMessageFor(uc, step, "system action spotted after system response"));
					state.currentTransaction.setCertain(false);
					state.currentState = States.FinishingTransaction;
				}
			}
		}
	}

	private void endCurrentTransaction(State state, UseCase uc) {
		// add to use case
		uc.getAnnotations().add(state.currentTransaction);
		// initState is called last because it replaces currentTransaction; calling it earlier
		// would attach the fresh, empty annotation instead.
		state.currentTransaction.setElement(uc);
		state.initState();
	}

	private String prepareLogMessageFor(UseCase uc, Step step, String message) {
		// Produces text of the form "Use case id:<id>, note: <message> in step: <step number>",
		// which is stored in the transaction's notes.
		return new StringBuilder("Use case id:").append(uc.getId()).append(", note: ").append(message)
				.append(" in step: ").append(step.getNumber()).toString();
	}

	private boolean isActionOfType(ActionType type, ActionTextAnnotation action, AnnotatedText annotatedText) {
		// identifies whether an action belongs to a given type
		if (ActionType.U == type && action.isMainActorAction()) {
			return true;
		}
		if (ActionType.SR == type) {
			return !annotatedText.getSortedAnnotationsWithinAnnotation(CONFIRMATION_VERB, action).isEmpty();
		}
		if (ActionType.SV == type) {
			return !annotatedText.getSortedAnnotationsWithinAnnotation(VALIDATION_VERB, action).isEmpty();
		}
		if (ActionType.SE == type) {
			return true;
		}
		return false;
	}

	private List<ActionTextAnnotation> getActionsFromScenarioItem(ScenarioItem scenarioItem) {
		List<ActionTextAnnotation> result = new ArrayList<ActionTextAnnotation>();
		// Every "Action" annotation is cast to ActionTextAnnotation, so an annotation of another
		// class with that type name would throw ClassCastException.
		List<TextAnnotation> actions = scenarioItem.getDescription().getTextAnnotations("Action").asList();
		Collections.sort(actions, new OffsetAndLengthTextAnnotationsComparator());
		for (TextAnnotation action : actions) {
			result.add((ActionTextAnnotation) action);
		}
		return result;
	}

	private void validateUseCaseStyle(UseCase uc) throws ProcessingException {
		for (Step step : uc.getMainScenario().getAllSteps()) {
			for (Annotation ann : step.getDescription().getAnnotations()) {
				if (SUPPORTED_BAD_SMELLS.contains(ann.getType())) {
					String message = new StringBuilder("Transactions: Skipping use case (id:").append(uc.getId())
							.append("), because of style: bad smell:").append(ann.getType()).append(" in step: ")
							.append(step.getNumber()).toString();
					throw new ProcessingException(message);
				}
			}
		}
	}

	private boolean validateActionStyle(ActionTextAnnotation action, AnnotatedText annotatedText, State state,
			UseCase uc, Step step) {
		// Returns true only when no listed bad smell lies within the action, and every smell found
		// adds its own note.
		boolean result = true;
		for (String badSmell : SUPPORTED_BAD_SMELLS) {
			// The search covers the action's offset up to its end offset in the step's text.
			boolean hasBadSmell = !annotatedText
					.getTextAnnotations(badSmell, action.getOffset(), action.getEndOffset(), true).asList().isEmpty();
			if (hasBadSmell) {
				state.currentTransaction.getNotes().add(
						prepareLogMessageFor(uc, step, new StringBuilder("bad smell:").append(badSmell).toString()));
				state.currentTransaction.setCertain(false);
				result = false;
			}
		}
		return result;
	}
}
