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

/**
 * Tries to identify transactions by a depth-first search over the state machine of a use case.
 * This works if the following assumptions are fulfilled:
 * <ul>
 * <li>The use case has been run through the NLP pipeline, so that its actions and actors are annotated</li>
 * <li>Transactions are delimited by terminating edges (S|U, S|E, U|E and edges into extensions
 * that contain U actions)</li>
 * </ul>
 */
public class TransactionFinderToolRoundTrip extends AbstractProcessingTool {

	/**
	 * Annotation type names treated as style bad smells by validateUseCaseStyle.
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
			UseCaseStateMachine actionsStateMachine = new UseCaseStateMachine(
					uc);
			Set<TransactionAnnotation> transactions = new HashSet<TransactionAnnotation>();
			Set<StateEdge> retreatingEdges = actionsStateMachine
					.getRetreatingEdges();
			Set<StateEdge> allEdges = actionsStateMachine.getDfsTreeEdges();
			Set<StateEdge> terminatingEdges = new HashSet<StateEdge>();
			for (StateEdge e : allEdges) {
				if (!retreatingEdges.contains(e) && isTerminatingEdge(e)) {
					terminatingEdges.add(e);
				}
			}
			Set<State> visited = new HashSet<State>();
			Stack<State> nodesToVisit = new Stack<State>();
			// The search starts at the start node. Every node pushed later is the target of a
			// terminating edge and begins a new candidate transaction.
			nodesToVisit.add(actionsStateMachine.getStartNode());
			Stack<StateEdge> visitedEdges = new Stack<StateEdge>();
			while (!nodesToVisit.isEmpty()) {
				// DFS search
				TransactionAnnotation currentTransaction = TransactionsFactory.eINSTANCE
						.createTransactionAnnotation();
				State next = nodesToVisit.pop();
				// A state pushed twice, or reached since it was pushed, is already collected.
				if (visited.contains(next))
					continue;
				fillTransaction(next, currentTransaction, visited,
						nodesToVisit, retreatingEdges, visitedEdges);
				// A candidate holding only the start, end or transparent states has no actions and
				// is discarded.
				if (!currentTransaction.getActions().isEmpty()) {
					if (isCompleteTransaction(currentTransaction)) {
						// If there is at least one U and one S, then we
						// found a transaction
						addTransaction(currentTransaction, uc, transactions);
					} else {
						// At least one of the action types does not exist.
						// Look for a transaction that covers the last action
						// in visited edges...
						State lastState = visitedEdges.peek().to;
						if (lastState instanceof ActionState) {
							TransactionAnnotation transForEndingAction = findTransactionContainingAction(
									((ActionState) lastState).getAction(),
									transactions);
							// Only the action list is merged. The request and response lists of
							// the existing transaction are left as they were.
							if (transForEndingAction != null) {
								// We re visiting an action that we have
								// visited. Merge transactions.
								transForEndingAction.getActions().addAll(
										currentTransaction.getActions());
							} else {
								addTransaction(currentTransaction, uc,
										transactions);
							}
						}
						// If transactions end at the bottom of the use case
						// then we should add them to the use case.
						if (lastState instanceof EndState) {
							addTransaction(currentTransaction, uc, transactions);
						}
					}
				}
			}
		}
	}

	// a complete transaction has at least a U and an S
	private boolean isCompleteTransaction(TransactionAnnotation currentTransaction) {
		if (currentTransaction.getActions().isEmpty()) {
			return false;
		}
		boolean hasU = false;
		boolean hasS = false;
		for (ActionTextAnnotation a : currentTransaction.getActions()) {
			if (isUAction(a)) {
				hasU = true;
			}
			if (isSAction(a)) {
				hasS = true;
			}
		}
		if (hasU && hasS) {
			return true;
		}
		return false;
	}

	/**
	 * Recursive DFS. A node is marked visited before its successors are explored, so cycles stop.
	 * Targets of terminating edges are deferred to nodesToVisit instead of followed, and
	 * retreating edges are skipped so loops do not pull earlier actions in.
	 */
	private void fillTransaction(State n,
			TransactionAnnotation currentTransaction, Set<State> visited,
			Stack<State> nodesToVisit, Set<StateEdge> retreatingEdges,
			Stack<StateEdge> visitedEdges) {
		// DFS to add actions to the current transaction that is currently
		// examined.
		visited.add(n);
		if (!(n instanceof StartState)
				&& !(n instanceof EndState)) {
			// do not analyze the pseudo start and end states as they do not
			// contain an action
			if (n instanceof ActionState) {
				ActionState aState = (ActionState) n;
				currentTransaction.getActions().add(aState.getAction());
			}
			if (n instanceof ExtensionState) {
				ExtensionState eState = (ExtensionState) n;
				// only the U actions of the extension are added
				currentTransaction.getActions().addAll(
						getAllUActionsInExtension(eState));
			}
		}
		for (State s : n.getFollowingStates()) {
			// A fresh edge is built here, so the contains check matches only if StateEdge compares
			// by its endpoints.
			StateEdge edge = new StateEdge(n, s);
			// Recorded before the filter below, so edges to visited states and retreating edges
			// also become the last edge.
			visitedEdges.add(edge);
			// if the state hasn't been visited and if the transition is
			// not a retreating transition
			if (!visited.contains(s) && !retreatingEdges.contains(edge)) {
				if (this.isTerminatingEdge(edge)) {
					// if the edge is a terminating edge, then it
					// means that the DFS branch that went through it
					// has gone as far as it could on this specific path
					// and we should create a new transaction alongside
					// the node following the terminating edge
					nodesToVisit.add(s);
				} else {
					this.fillTransaction(s, currentTransaction, visited,
							nodesToVisit, retreatingEdges, visitedEdges);
				}
			}
		}
	}

	/**
	 * For example S|U (a response followed by a new request) ends a transaction. U|U and S|S do
	 * not, so consecutive actions of one side stay together, and X|U from the start state does not
	 * either.
	 */
	private boolean isTerminatingEdge(StateEdge e) {
		String start = determineTypeOfState(e.from);
		String end = determineTypeOfState(e.to);
		String pattern = new StringBuilder(start).append("|").append(end)
				.toString();
		if (pattern.equals("S|U") || pattern.equals("S|E")
				|| pattern.equals("U|E") || pattern.endsWith("U'")) {
			return true;
		}
		return false;
	}

	/**
	 * Returns U, S, U' (an extension that starts user work), E, or X for states that never
	 * terminate an edge. Actions that refer to a use case are neither U nor S and so become X.
	 */
	private String determineTypeOfState(State s) {
		// action states take the type of the action they contain
		if (isUStateAction(s)) {
			return "U";
		}
		if (isSStateAction(s)) {
			return "S";
		}
		if (s instanceof ExtensionState) {
			List<ActionTextAnnotation> actions = getAllUActionsInExtension((ExtensionState) s);
			if (!actions.isEmpty()) {
				// if there are U actions then the
				// transition should be terminating.
				return "U'";
			}
			// if the following state is a U
			// state action, mark the extension state
			// as a U and then make the edge that goes from the
			// extension state to the U state a terminating edge.
			boolean isNextU = false;
			for (State nextState : s.getFollowingStates()) {
				if (this.isUStateAction(nextState)) {
					isNextU = true;
				}
			}
			if (isNextU) {
				return "U'";
			}
		}
		// terminating states that are not dealt with previously
		// are E (end) states.
		if (s instanceof EndState) {
			return "E";
		}
		// starting states or extension states that don't contain new U
		// state actions are transparent. No edge is made terminating.
		return "X";
	}

	private List<ActionTextAnnotation> getAllUActionsInExtension(
			ExtensionState forkEvent) {
		// filter for U actions
		List<ActionTextAnnotation> result = new ArrayList<ActionTextAnnotation>();
		// Only the extension's own description is searched, and results come back in text order.
		List<TextAnnotation> actions = forkEvent.getExtension()
				.getDescription().getTextAnnotations("Action").asList();
		Collections.sort(actions, new OffsetAndLengthTextAnnotationsComparator());
		for (TextAnnotation textAnnotation : actions) {
			ActionTextAnnotation action = (ActionTextAnnotation) textAnnotation;
			if (isUAction(action)) {
				result.add(action);
			}
		}
		return result;
	}

	/**
	 * Returns the first transaction in set iteration order whose action list contains the action,
	 * or null if none does.
	 */
	private TransactionAnnotation findTransactionContainingAction(
			ActionTextAnnotation action,
			Set<TransactionAnnotation> transactions) {
		for (TransactionAnnotation transaction : transactions) {
			if (transaction.getActions().contains(action)) {
				return transaction;
			}
		}
		return null;
	}

	private boolean isUStateAction(State state) {
		if (state instanceof ActionState) {
			ActionState actionState = (ActionState) state;
			return this.isUAction(actionState.getAction());
		}
		return false;
	}

	/**
	 * The actor and its name must be present. The comparison with "system" ignores case.
	 */
	private boolean isUAction(ActionTextAnnotation action) {
		// a U action is one not performed by the system and not referring to a use case
		if (!action.getActor().getName().getContents()
				.equalsIgnoreCase("system")
				&& !containsAnnotation(action, "UseCase")) {
			return true;
		}
		return false;
	}

	private boolean containsAnnotation(TextAnnotation ann, String annType) {
		// The annotation's element is expected to be an AnnotatedText. The search covers only this
		// annotation's span.
		AnnotatedText text = (AnnotatedText) ann.getElement();
		List<TextAnnotation> foundAnns = text
				.getTextAnnotations(annType, ann.getOffset(),
						ann.getEndOffset(), true).asList();
		if (!foundAnns.isEmpty()) {
			return true;
		}
		return false;
	}

	private boolean isSStateAction(State state) {
		if (state instanceof ActionState) {
			ActionState actionState = (ActionState) state;
			return this.isSAction(actionState.getAction());
		}
		return false;
	}

	private boolean isSAction(ActionTextAnnotation action) {
		// an S action is one performed by the system and not referring to a use case
		if (action.getActor().getName().getContents()
				.equalsIgnoreCase("system")
				&& !containsAnnotation(action, "UseCase")) {
			return true;
		}
		return false;
	}

	private void addTransaction(TransactionAnnotation currentTransaction,
			UseCase uc, Set<TransactionAnnotation> transactions) {
		// Every stored transaction is marked certain, including incomplete ones added for the end
		// state or for an unowned last action.
		currentTransaction.setCertain(true);
		currentTransaction.setIn_outType(InOutEnum.OUT);
		// Assumes that first action is a U action
		currentTransaction.getMainActorRequestActions().add(
				currentTransaction.getActions().get(0));
		// the last action should be marked as System Response action.
		// If there is only one action, then the action is both at the start of
		// the transaction
		// and at the end. For this reason we do not use an else statement.
		currentTransaction.getSystemResponseActions().add(
				currentTransaction.getActions().get(
						currentTransaction.getActions().size() - 1));
		// set the current transaction as the annotation of the use case
		currentTransaction.setElement(uc);
		uc.getAnnotations().add(currentTransaction);
		// add this to the list of found transactions
		transactions.add(currentTransaction);
	}

	/**
	 * For use case id UC1 and step 3 this gives "Use case id:UC1, note: <message> in step: 3".
	 */
	private String prepareLogMessageFor(UseCase uc, Step step, String message) {
		return new StringBuilder("Use case id:").append(uc.getId())
				.append(", note: ").append(message).append(" in step: ")
				.append(step.getNumber()).toString();
	}

	/**
	 * Throws on the first supported bad smell found on any main scenario step.
	 */
	private void validateUseCaseStyle(UseCase uc) throws ProcessingException {
		for (Step step : uc.getMainScenario().getAllSteps()) {
			for (Annotation ann : step.getDescription().getAnnotations()) {
				if (SUPPORTED_BAD_SMELLS.contains(ann.getType())) {
					String message = new StringBuilder(
							"Transactions: Skipping use case (id:").append(
							uc.getId()).append("), because of style: bad smell:").append(
							ann.getType()).append(" in step: ").append(
							step.getNumber()).toString();
					throw new ProcessingException(message);

				}
			}
		}
	}
}
