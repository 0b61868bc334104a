/*
 * Splits a use case into transactions made of runs of consecutive user actions. After a style
 * check, searchForUStates walks the state machine depth-first from the start state. It lists, in
 * visit order, each user action state and each extension holding user actions. processInThisTool
 * then keeps taking the first listed state and lets searchForUSeq extend it along followers that
 * are unvisited user actions, removing each consumed state from the list. When a run reaches a
 * user action already held by a recorded transaction, the run is merged into it; other non-empty
 * runs take their first and last action as request and response and are attached to the use case.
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
import org.branelia.model.usecase.Step;
import org.branelia.model.usecase.UseCase;
import org.branelia.nlp.core.change.IScopeOfChange;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.AbstractProcessingTool;
import org.branelia.nlp.core.tools.ProcessingException;

public class TransactionFinderToolStimuli extends AbstractProcessingTool {

	/**
	 * Annotation types that make validateUseCaseStyle reject the whole use case; a match needs the
	 * exact type string.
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
		if(input instanceof UseCase) {
			UseCase uc = (UseCase) input;
			// Throws before any analysis, so a rejected use case gets no transaction annotations.
			validateUseCaseStyle(uc);
			UseCaseStateMachine actionsStateMachine = new UseCaseStateMachine(uc);
			Set<TransactionAnnotation> transactions = new HashSet<TransactionAnnotation>();
			List<State> uStatesToProcess = new ArrayList<State>();
			Set<State> visited = new HashSet< State>();
			searchForUStates(actionsStateMachine.getStartNode(), visited, uStatesToProcess);
			// Cleared so searchForUSeq starts with nothing visited; from here the list, not the
			// set, tracks which states still need a transaction.
			visited.clear();
			// The loop ends because each searchForUSeq call removes at least its own starting
			// state from the list. Trace: U1→U2→S3→U4 lists [U1,U2,U4]; the first pass takes U1
			// and U2 and stops at S3, leaving [U4] for a one-action transaction.
			while(!uStatesToProcess.isEmpty()) {
				TransactionAnnotation currentTransaction = TransactionsFactory.eINSTANCE.createTransactionAnnotation();
				State uState = uStatesToProcess.get(0);
				searchForUSeq(uState, uStatesToProcess, currentTransaction, visited, transactions);
				if(!currentTransaction.getActions().isEmpty()) {
					addTransaction(currentTransaction, uc, transactions);
				}
			}
		}
	}
	
	/**
	 * Grows one run depth-first: n adds its action, or an extension adds its user actions, and
	 * only followers that are user action states continue the run. System actions, extensions and
	 * the end state break it. transactions holds only runs already added, which is what the merge
	 * step searches.
	 */
	private void searchForUSeq(State n, List<State> statesToProcess, TransactionAnnotation currentTransaction, Set<State> visited, Set<TransactionAnnotation> transactions) {
		visited.add(n);
		if(n instanceof ActionState) {
			currentTransaction.getActions().add(((ActionState)n).getAction());
		}
		if(n instanceof ExtensionState) {
			currentTransaction.getActions().addAll(
					getAllUActionsInExtension((ExtensionState)n));
		}
		// Removing here, not in the caller, also drops states absorbed into this run, so none of
		// them later starts its own transaction.
		statesToProcess.remove(n);
		for(State s : n.getFollowingStates()) {
			if(!visited.contains(s) && isUStateAction(s)) {
				searchForUSeq(s, statesToProcess, currentTransaction, visited, transactions);
			} else {
				// The run's actions are appended to the found transaction and the run is emptied,
				// so processInThisTool adds nothing for it. If no recorded transaction holds that
				// action, e.g. it belongs to the run now being built, nothing changes.
				if (visited.contains(s) && isUStateAction(s)) {
					// merge into the already recorded transaction that holds this action
					TransactionAnnotation transaction = findTransactionContainingAction(((ActionState)s).getAction(), transactions);
					if (transaction != null) {
						transaction.getActions().addAll(currentTransaction.getActions());
						currentTransaction.getActions().clear();
					}
				}
			}
		}
	}

	/**
	 * Linear scan returning the first transaction whose actions contain the action, or null; among
	 * several matches the HashSet's iteration order decides.
	 */
	private TransactionAnnotation findTransactionContainingAction(ActionTextAnnotation action, Set<TransactionAnnotation> transactions) {
		for(TransactionAnnotation transaction: transactions) {
			if(transaction.getActions().contains(action)) {
				return transaction;
			}
		}
		return null;
	}

	/**
	 * Pre-order depth-first walk; a state is listed when first reached, so the list order is the
	 * order the run search later follows.
	 */
	private void searchForUStates(State n, Set<State> visited, List<State> statesToProcess) {
		visited.add(n);
		if( n instanceof ActionState &&
			isUStateAction((ActionState)n)) {
			statesToProcess.add(n);
		}
		if( n instanceof ExtensionState &&
				!getAllUActionsInExtension((ExtensionState)n).isEmpty()) {
				statesToProcess.add(n);
		}
		for(State s : n.getFollowingStates()) {
			if(!visited.contains(s)) {
				searchForUStates(s, visited, statesToProcess);
			} 
		}
	}

	/**
	 * Returns the user actions of the extension's description in text order; an empty result keeps
	 * the extension off the work list.
	 */
	private List<ActionTextAnnotation> getAllUActionsInExtension(ExtensionState forkEvent) {
		List<ActionTextAnnotation> result = new ArrayList<ActionTextAnnotation>();
		List<TextAnnotation> actions = forkEvent.getExtension().getDescription().getTextAnnotations("Action").asList();
		// sort actions to return them in ascending order of offsets
		Collections.sort(actions, new OffsetAndLengthTextAnnotationsComparator());
		
		for(TextAnnotation textAnnotation: actions) {
			ActionTextAnnotation action = (ActionTextAnnotation)textAnnotation;
			if(isUAction(action)) {
				result.add(action);
			}
		}
		
		return result;
	}

	@SuppressWarnings("unused")
	private boolean isUStateExtension(State state) {
		if(state instanceof ExtensionState) {
			ExtensionState extState = (ExtensionState) state;
			return !getAllUActionsInExtension(extState).isEmpty();
		}
		return false;
	}
	
	private boolean isUStateAction(State state) {
		if(state instanceof ActionState) {
			ActionState actionState = (ActionState) state;
			return isUAction(actionState.getAction());
		}
		return false;
	}
	
	/**
	 * A user action is any action whose actor name is not "system", case ignored.
	 */
	private boolean isUAction(ActionTextAnnotation action) {
		return (!action.getActor().getName().getContents().equalsIgnoreCase("system"));
	}

	@SuppressWarnings("unused")
	private boolean containsAnnotation(TextAnnotation ann, String annType) {
		AnnotatedText text = (AnnotatedText) ann.getElement();
		List<TextAnnotation> foundAnns = text.getTextAnnotations(
				annType,
				ann.getOffset(),
				ann.getEndOffset()
				,true).asList();
		if(!foundAnns.isEmpty()) {
			return true;
		}
		return false;
	}
	
	@SuppressWarnings("unused")
	private boolean isSAction(ActionTextAnnotation action) {
		return (action.getActor().getName().getContents().equalsIgnoreCase("system") );
	}
	
	/**
	 * Precondition: the transaction holds at least one action, because get(0) and get(size - 1)
	 * throw on an empty list; the caller checks this. A single action serves as both request and
	 * response.
	 */
	private void addTransaction(
			TransactionAnnotation currentTransaction, 
			UseCase uc, 
			Set<TransactionAnnotation> transactions) {
		
		currentTransaction.setCertain(true);
		currentTransaction.setIn_outType(InOutEnum.OUT);
		// TODO: later determine more than one actions request
		// we should make difference between tags <S S U U><U S S U> 
		currentTransaction.getMainActorRequestActions().add(currentTransaction.getActions().get(0));
		// TODO: later determine more than one actions system response 
		currentTransaction.getSystemResponseActions().add(
				currentTransaction.getActions().get(currentTransaction.getActions().size() - 1));
		currentTransaction.setElement(uc);
		uc.getAnnotations().add(currentTransaction);
		transactions.add(currentTransaction);
	}

	@SuppressWarnings("unused")
	private String prepareLogMessageFor(UseCase uc, Step step, String message) {
		return "Use case id:" + uc.getId() +
		", note: " + message + " in step: " + step.getNumber();
	}

	/**
	 * Only main scenario steps are checked. The first listed annotation found stops processing
	 * with a ProcessingException naming the use case id, the annotation type and the step number.
	 */
	private void validateUseCaseStyle(UseCase uc) throws ProcessingException {

		for(Step step : uc.getMainScenario().getAllSteps()) {
			for(Annotation ann : step.getDescription().getAnnotations()) {
				if(SUPPORTED_BAD_SMELLS.contains(ann.getType())) {
					String message = new StringBuilder().append("Transactions: Skipping use case (id:").
					append(uc.getId()).
					append("), because of style: bad smell:").
					append(ann.getType()).
					append(" in step: ").append(step.getNumber()).toString();
					throw new ProcessingException(message);
				}
			}
		}

	}

}
