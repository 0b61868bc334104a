/*
 * Splits a use case into transactions and records them as annotations on the use case. Each
 * transaction is a run of actions opened by a main-actor action that follows something other than
 * a main-actor action. processInThisTool first rejects use cases whose main-scenario steps carry a
 * listed bad smell, then builds a UseCaseStateMachine and walks its main scenario, then each of
 * its partial scenarios. The shared transactions set links these walks: a branch either opens its
 * own transaction or extends the one holding its fork action, and a branch that rejoins the main
 * line copies its actions into the transaction holding the rejoin action.
 */
package org.branelia.transactions.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.branelia.model.annotation.Annotation;
import org.branelia.model.annotation.InOutEnum;
import org.branelia.model.text.TextAnnotation;
import org.branelia.model.text.util.OffsetAndLengthTextAnnotationsComparator;
import org.branelia.model.transactions.TransactionAnnotation;
import org.branelia.model.transactions.TransactionsFactory;
import org.branelia.model.usecase.Step;
import org.branelia.model.usecase.UseCase;
import org.branelia.nlp.core.change.IScopeOfChange;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.AbstractProcessingTool;
import org.branelia.nlp.core.tools.ProcessingException;

public class TransactionFinderToolV1 extends AbstractProcessingTool {

	/**
	 * Annotation types that, found on any main-scenario step, make validateUseCaseStyle reject the
	 * whole use case.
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
		if (input instanceof UseCase) {
			UseCase uc = (UseCase) input;
			validateUseCaseStyle(uc);

			UseCaseStateMachine actionsStateMachine = new UseCaseStateMachine(uc);
			
			Set<TransactionAnnotation> transactions = new HashSet<TransactionAnnotation>();
			
			SingleUseCaseScenario mainScenario = actionsStateMachine.getMainScenario();
			
			// main scenario first, skipping the start state
			TransactionAnnotation currentTransaction = TransactionsFactory.eINSTANCE.createTransactionAnnotation();
			State lastState = null;
			// Index 0 of the main scenario is the start state, so the walk begins at 1.
			this.processScenario(1, uc, actionsStateMachine, transactions, currentTransaction, lastState, mainScenario, mainScenario);

			// Partial scenarios come from a HashSet, so the order in which branches are handled is
			// not fixed.
			Set<SingleUseCaseScenario> partialScenarios = actionsStateMachine.getPartialScenarios();
			for (SingleUseCaseScenario scenario : partialScenarios) {
				if (scenario.size() < 2)
					continue;
				// Index 0 is the main-line action the branch leaves from, and index 1 is the
				// branch head, cast to an extension state; the branch body is walked from index 2.
				ActionState initialActionState = (ActionState) scenario.get(0);
				TransactionAnnotation transForInitialAction = this.findTransactionContainingAction(initialActionState.getAction(), transactions);
				
				ExtensionState forkEvent = (ExtensionState) scenario.get(1);
				
				// A branch opens a new transaction, seeded with the extension's own main-actor
				// actions, when its extension text or a state right after it holds a main-actor
				// action. Otherwise it keeps adding to the transaction that already holds its fork
				// action.
				if(isForkEventNewTransaction(forkEvent)) {
					currentTransaction = TransactionsFactory.eINSTANCE.createTransactionAnnotation();	
					List<ActionTextAnnotation> forkEventActions = getAllMainActorsActionsInExtension(forkEvent);
					currentTransaction.getActions().addAll(forkEventActions);
				} 
				else {
					currentTransaction = transForInitialAction;
				}

				lastState = null;
				this.processScenario(2, uc, actionsStateMachine, transactions, currentTransaction, lastState, scenario, mainScenario);
			}
		}
	}

	/**
	 * Keeps only main-actor actions from the extension's own description, ordered with
	 * OffsetAndLengthTextAnnotationsComparator.
	 */
	private List<ActionTextAnnotation> getAllMainActorsActionsInExtension(ExtensionState forkEvent) {
		List<ActionTextAnnotation> result = new ArrayList<ActionTextAnnotation>();

		List<TextAnnotation> actions = forkEvent.getExtension().getDescription().getTextAnnotations("Action").asList();
		Collections.sort(actions, new OffsetAndLengthTextAnnotationsComparator());
		for (TextAnnotation textAnnotation : actions) {
			ActionTextAnnotation action = (ActionTextAnnotation) textAnnotation;
			if (action.isMainActorAction()) {
				result.add(action);
			}

		}

		return result;
	}

	/**
	 * Returns false only when neither the extension text nor any state directly after the
	 * extension is a main-actor action.
	 */
	private boolean isForkEventNewTransaction(ExtensionState forkEvent) {
		List<TextAnnotation> actions = forkEvent.getExtension().getDescription().getTextAnnotations("Action").asList();
		for (TextAnnotation textAnnotation : actions) {
			ActionTextAnnotation action = (ActionTextAnnotation) textAnnotation;
			if (action.isMainActorAction()) {
				return true;
			}
		}
		for (State succ : forkEvent.getFollowingStates()) {
			if (isUAction(succ))
				return true;
		}
		return false;
	}

	/**
	 * Actions gather in currentTransaction until a boundary. With main-actor actions U and system
	 * actions S, U1 S1 S2 U2 S3 END gives [U1 S1 S2], closed when U2 follows S2, and then [U2 S3],
	 * closed at END. Two consecutive U actions stay together, and while lastState is null nothing
	 * is closed.
	 */
	private void processScenario(int startFrom, UseCase uc, UseCaseStateMachine actionsStateMachine, Set<TransactionAnnotation> transactions,
			TransactionAnnotation currentTransaction, State lastState, SingleUseCaseScenario scenario, SingleUseCaseScenario mainScenario) {

		for (int i = startFrom; i < scenario.size(); i++) {
			State currentState = scenario.get(i);
			if (currentState instanceof ActionState) {
				if (this.isUAction(currentState) && !this.isUAction(lastState) && lastState != null) {
					addTransaction(currentTransaction, uc, transactions);

					currentTransaction = TransactionsFactory.eINSTANCE.createTransactionAnnotation();
				}

				currentTransaction.getActions().add(((ActionState) currentState).getAction());
			}

			// Reaching the end state records whatever is open, and an empty transaction is never
			// recorded.
			if (currentState == actionsStateMachine.getEndNode() && !currentTransaction.getActions().isEmpty()) {
				this.addTransaction(currentTransaction, uc, transactions);
			}

			// Moving from a branch-only state onto a main-line state other than the end means the
			// branch rejoined. Its actions are copied into the transaction holding the rejoin
			// action, so that transaction must already be recorded.
			if (lastState != null && !mainScenario.contains(lastState) && mainScenario.contains(currentState) && !currentTransaction.getActions().isEmpty()
					&& currentState != actionsStateMachine.getEndNode()) {
				// extension of a main line
				TransactionAnnotation transForEndingAction = findTransactionContainingAction(((ActionState) currentState).getAction(), transactions);
				transForEndingAction.getActions().addAll(currentTransaction.getActions());
			}

			lastState = currentState;

		}
	}

	/**
	 * Linear scan that returns the first holder in HashSet iteration order, or null when no
	 * transaction holds the action.
	 */
	private TransactionAnnotation findTransactionContainingAction(ActionTextAnnotation action, Set<TransactionAnnotation> transactions) {
		for (TransactionAnnotation transaction : transactions) {
			if(transaction.getActions().contains(action)) {
				return transaction;
			}
		}
		return null;
	}

	/**
	 * Start, end and extension states, and null, all give false.
	 */
	private boolean isUAction(State state) {
		if (state instanceof ActionState) {
			ActionState actionState = (ActionState) state;
			return actionState.getAction().isMainActorAction();
		}
		return false;
	}

	/**
	 * Needs at least one action: the first becomes the request and the last the response. With
	 * actions [a1, a2, a3] the request is a1 and the response a3. A transaction already recorded,
	 * as one a branch continues, is left as it is.
	 */
	private void addTransaction(TransactionAnnotation currentTransaction, UseCase uc, Set<TransactionAnnotation> transactions) {
		if (transactions.contains(currentTransaction))
			return;
		currentTransaction.setCertain(true);
		currentTransaction.setIn_outType(InOutEnum.OUT);
		currentTransaction.getMainActorRequestActions().add(currentTransaction.getActions().get(0));
		currentTransaction.getSystemResponseActions().add(currentTransaction.getActions().get(currentTransaction.getActions().size() - 1));
		currentTransaction.setElement(uc);
		uc.getAnnotations().add(currentTransaction);
		transactions.add(currentTransaction);
	}

	/**
	 * Builds text of the form "Use case id:<id>, note: <message> in step: <number>".
	 */
	private String prepareLogMessageFor(UseCase uc, Step step, String message) {
		return new StringBuilder("Use case id:").append(uc.getId())
			.append(", note: ").append(message)
			.append(" in step: ").append(step.getNumber()).toString();
	}

	/**
	 * Checks only main-scenario steps and throws on the first listed bad smell, before any graph
	 * is built, so a rejected use case gets no transactions.
	 */
	private void validateUseCaseStyle(UseCase uc) throws ProcessingException {
		for (Step step : uc.getMainScenario().getAllSteps()) {
			for (Annotation ann : step.getDescription().getAnnotations()) {
				if (SUPPORTED_BAD_SMELLS.contains(ann.getType())) {
					String message = new StringBuilder("Transactions: Skipping use case (id:").append(uc.getId()).append("), because of style: bad smell:")
							.append(ann.getType()).append(" in step: ").append(step.getNumber()).toString();
					throw new ProcessingException(message);
				}
			}
		}
	}

}
