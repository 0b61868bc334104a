/*
 * Splits a use case into transactions by walking its state machine of actions and cutting the walk
 * at chosen transitions. processInThisTool first rejects use cases whose main scenario carries any
 * listed style annotation. It then runs a stack-driven traversal from the start state.
 * fillTransaction follows steps depth-first and gathers actions into one transaction until it
 * meets an edge from a system action to a user action, an edge into the end state, or an edge into
 * an extension. The target of such an edge is pushed to begin a later transaction. Each non-empty
 * transaction takes its first and last action as request and response and is attached to the use
 * case.
 */
package org.branelia.transactions.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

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

public class TransactionFinderToolRoundTripCollarisDekker extends AbstractProcessingTool {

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
			// Throws before any state machine is built, so a rejected use case gets no transaction
			// annotations at all.
			validateUseCaseStyle(uc);
			UseCaseStateMachine actionsStateMachine = new UseCaseStateMachine(uc);
			Set<TransactionAnnotation> transactions = new HashSet<TransactionAnnotation>();
			
			// Back edges from the machine's DFS; fillTransaction never follows them, so a loop in
			// the scenario cannot make it recurse endlessly or re-enter an earlier transaction.
			Set<StateEdge> retreatingEdges = actionsStateMachine.getRetreatingEdges();
			Set<StateEdge> allEdges = actionsStateMachine.getDfsTreeEdges();
			Set<StateEdge> terminatingEdges = new HashSet<StateEdge>();
			// collect terminating edges
			for(StateEdge e : allEdges) {
				if(isTerminatingEdge(e)) {
					terminatingEdges.add(e);
				}
			}
			Set<State> visited = new HashSet<State>();
			
			Stack<State> nodesToVisit = new Stack<State>();
			// The stack holds the states where a transaction may start: the start state and each
			// target of a terminating edge.
			nodesToVisit.add(actionsStateMachine.getStartNode());
			Stack<StateEdge> visitedEdges = new Stack<StateEdge>();
			while(!nodesToVisit.isEmpty()) {
				// A fresh annotation per popped state; it is dropped unless it gathered actions,
				// e.g. the end state reached over an S|E edge yields an empty one.
				TransactionAnnotation currentTransaction = TransactionsFactory.eINSTANCE.createTransactionAnnotation();
				State next = nodesToVisit.pop();
				// A state pushed twice, or reached since it was pushed, is already collected.
				if(visited.contains(next))
					continue;
				fillTransaction(next, currentTransaction, visited, nodesToVisit, retreatingEdges, visitedEdges);
				if(!currentTransaction.getActions().isEmpty()) {
					addTransaction(currentTransaction, uc, transactions);
				}
			}
			
		}
	}
	
	/**
	 * Adds n's share to currentTransaction: the action of an action state whatever its actor, or
	 * only the user actions of an extension. It then recurses into each unvisited follower over an
	 * edge that is neither retreating nor terminating, and pushes the target of a terminating edge
	 * for a later transaction. Trace: Start→U1→S2→U3→S4→End builds {U1,S2} and pushes U3; the
	 * later call from U3 builds {U3,S4} and pushes End.
	 */
	private void fillTransaction(State n, TransactionAnnotation currentTransaction, Set<State> visited, Stack<State> nodesToVisit, Set<StateEdge> retreatingEdges, Stack<StateEdge> visitedEdges) {
		// Marking before recursing keeps a state reached over two paths out of a second
		// transaction; the first path to reach it wins.
		visited.add(n);
		// action or extension
		if(!(n instanceof StartState) && !(n instanceof EndState)) {
			if(n instanceof ActionState) {
				ActionState aState = (ActionState) n;
				currentTransaction.getActions().add(aState.getAction());
			}
			if(n instanceof ExtensionState) {
				ExtensionState eState = (ExtensionState) n;
				currentTransaction.getActions().addAll(
						getAllUActionsInExtension(eState));
			}
		}
		for(State s : n.getFollowingStates()) {
			StateEdge edge = new StateEdge(n, s);
			visitedEdges.add(edge);
			if(!visited.contains(s) && !retreatingEdges.contains(edge)) {
				if(isTerminatingEdge(edge)) {
					nodesToVisit.add(s);
				} else {
					fillTransaction(s, currentTransaction, visited, nodesToVisit, retreatingEdges, visitedEdges);
				}
			}
		}
	}

	/**
	 * Only the listed keys end a transaction, so U|S, S|S, U|U and X|U all keep the walk inside
	 * one transaction. X|U is how the start state passes straight into the first action.
	 */
	private boolean isTerminatingEdge(StateEdge e) {
		// starting edge (S|U)
		// ending (S|E or U|E)
		// branching edge (*,*|Ex)
		String start = determineTypeOfState(e.from);
		String end = determineTypeOfState(e.to);
		String pattern = new StringBuilder().append(start).append("|").append(end).toString();
		if (pattern.equals("S|U") ||
			pattern.equals("S|E") ||
			pattern.equals("U|E") ||
			pattern.endsWith("Ex")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Action states are tested as user action first, then as system action. An action overlapping
	 * a UseCase annotation is neither, so, like the start state, it falls through to X.
	 */
	private String determineTypeOfState(State s) {
		if(isUStateAction(s)) {
			return "U";
		} else {
			if(isSStateAction(s)) {
				return "S";
			}
		}
		if(s instanceof ExtensionState) {
			return "Ex";
		} 
		if(s instanceof EndState) {
			return "E";
		}
		return "X";
	}

	/**
	 * Returns the user actions of the extension's description in text order; system actions and
	 * actions covering a UseCase annotation are left out.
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

	private TransactionAnnotation findTransactionContainingAction(ActionTextAnnotation action, Set<TransactionAnnotation> transactions) {
		for(TransactionAnnotation transaction: transactions) {
			if(transaction.getActions().contains(action)) {
				return transaction;
			}
		}
		return null;
	}

	private boolean isUStateAction(State state) {
		if(state instanceof ActionState) {
			ActionState actionState = (ActionState) state;
			return isUAction(actionState.getAction());
		}
		return false;
	}
	
	/**
	 * A user action has an actor name other than "system", case ignored, and no UseCase annotation
	 * over its span; isSAction differs only in requiring that name to be "system".
	 */
	private boolean isUAction(ActionTextAnnotation action) {
		if (!action.getActor().getName().getContents().equalsIgnoreCase("system") &&
				!containsAnnotation(action, "UseCase")) {
			return true;
		}
		return false;
	}

	/**
	 * Asks the action's own annotated text for annType annotations over the action's offset range
	 * and reports whether any came back.
	 */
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

	private boolean isSStateAction(State state) {
		if(state instanceof ActionState) {
			ActionState actionState = (ActionState) state;
			return isSAction(actionState.getAction());
		}
		return false;
	}
	
	private boolean isSAction(ActionTextAnnotation action) {
		if (action.getActor().getName().getContents().equalsIgnoreCase("system") &&
				!containsAnnotation(action, "UseCase")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Precondition: the transaction holds at least one action, because get(0) and get(size - 1)
	 * throw on an empty list; the caller checks this. In a one-action transaction that action is
	 * both the request and the response.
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
		// The transaction is recorded as an annotation of the use case and also in the caller's
		// set.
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
