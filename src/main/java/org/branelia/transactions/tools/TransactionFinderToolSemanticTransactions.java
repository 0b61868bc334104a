/*
 * Splits a use case into transactions by walking a state machine built from its steps, then labels
 * and merges them. A depth-first walk gathers states into one transaction until it meets a
 * terminating edge, where control passes from the system to the actor, into an end state, or into
 * an extension with actor actions; the state behind that edge is stacked to start a later
 * transaction. A group with actor and system actions is kept. An incomplete group either joins the
 * transaction that already holds the action it ran into, or is kept alone. Each transaction then
 * gets type labels from the action type features and marker annotations in its text. Neighbouring
 * transactions are merged when either is untyped or their boundary actions match certain patterns,
 * and untyped ones holding a UseCase annotation are dropped. The local transaction set and the use
 * case's annotation list change together on every add and removal.
 */
package org.branelia.transactions.tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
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

public class TransactionFinderToolSemanticTransactions extends AbstractProcessingTool {

	/**
	 * Annotation types on main-scenario step descriptions that make validateUseCaseStyle reject
	 * the whole use case.
	 */
	private static Set<String> SUPPORTED_BAD_SMELLS = new HashSet<String>();

	/**
	 * Labels written into a transaction's transactionTypes by determineTypeOfTransaction;
	 * shareObjectOnAdjActions also compares R, U and CS.
	 */
	private static String C = "Create";
	private static String R = "Retrieve";
	private static String U = "Update";
	private static String D = "Delete";
	private static String L = "Link";
	private static String DL = "Delete Link";
	private static String AR = "Async. Retrieve";
	private static String DR = "Dynamic Retrieve";
	private static String T = "Transfer";
	private static String CO = "Check Object";
	private static String CIA = "Complext Int. Activity";
	private static String CS = "Change State";
	static {
		SUPPORTED_BAD_SMELLS.add("LackOfSubjectBadSmell");
		SUPPORTED_BAD_SMELLS.add("LackOfPredicateBadSmell");
		SUPPORTED_BAD_SMELLS.add("LackOfObjectBadSmell");
		SUPPORTED_BAD_SMELLS.add("PassiveVoicePredicateBadSmell");
		SUPPORTED_BAD_SMELLS.add("WrongPredicateFormBadSmell");		
		SUPPORTED_BAD_SMELLS.add("LackOfActorBadSmell");
		SUPPORTED_BAD_SMELLS.add("InappropiateUseCaseLengthBadSmell");
	}

	/**
	 * Entry point: validates, builds the state machine, collects numbered transactions, types
	 * them, and then consolidates them, in that order, since typing reads the final action lists
	 * and consolidation reads the types.
	 */
	@Override
	protected void processInThisTool(Object input, IScopeOfChange scopeOfChange)
			throws ProcessingException {
		// Inputs other than a UseCase are ignored without error.
		if (!(input instanceof UseCase)) {
			return;
		}
		UseCase uc = (UseCase) input;
		// Throws before any state machine or annotation is created, so a rejected use case is left
		// untouched.
		validateUseCaseStyle(uc);
		UseCaseStateMachine actionsStateMachine = new UseCaseStateMachine(uc);
		Set<TransactionAnnotation> transactions = new HashSet<TransactionAnnotation>();
		Set<StateEdge> retreatingEdges = actionsStateMachine.getRetreatingEdges();
		Set<StateEdge> allEdges = actionsStateMachine.getDfsTreeEdges();
		Set<StateEdge> terminatingEdges = new HashSet<StateEdge>();
		for (StateEdge e : allEdges) {
			if (!retreatingEdges.contains(e) && isTerminatingEdge(e)) {
				terminatingEdges.add(e);
			}
		}
		Set<State> visited = new HashSet<State>();
		Stack<State> nodesToVisit = new Stack<State>();
		// The walk begins at the start state, which holds no action, so the first pass only
		// reaches and stacks the first terminating targets.
		nodesToVisit.add(actionsStateMachine.getStartNode());
		// Every edge fillTransaction examines is pushed here in order, so the top is the last edge
		// seen; it tells what an incomplete transaction ran into.
		Stack<StateEdge> visitedEdges = new Stack<StateEdge>();
		// Numbers begin at 1 and grow only when a transaction is actually added, so merged groups
		// use up no number.
		int transactionNumber = 1;
	
		while (!nodesToVisit.isEmpty()) {
			// A fresh annotation for each stacked state; if it gathers no actions, as for the
			// start or end state, it is simply dropped.
			TransactionAnnotation currentTransaction = TransactionsFactory.eINSTANCE.createTransactionAnnotation();
			State next = nodesToVisit.pop();
			// A state pushed twice, or reached since it was pushed, is already collected.
			if (visited.contains(next))
				continue;
			// Collects every state reachable from next without crossing a terminating or
			// retreating edge, and stacks the targets of terminating edges for later passes.
			fillTransaction(next, currentTransaction, visited, nodesToVisit, retreatingEdges, visitedEdges);
			if (!currentTransaction.getActions().isEmpty()) { // for start node
			// Complete means at least one actor action and at least one system action.
			if (isCompleteTransaction(currentTransaction)) {
					addTransaction(currentTransaction, uc, transactions, transactionNumber++);
				} else {
					// get last node from last pushed edge
					State lastState = visitedEdges.peek().to;
					if (lastState instanceof ActionState) {
						// look for an existing transaction that already
						// contains the action this edge leads to
						TransactionAnnotation transForEndingAction = findTransactionContainingAction(((ActionState)lastState).getAction(), transactions);
						// The incomplete group is folded into the transaction already holding that
						// action, along with its step ids, instead of taking a number of its own.
						if (transForEndingAction != null) {
							// adding actions from current to other transaction
							transForEndingAction.getActions().addAll(currentTransaction.getActions());
							transForEndingAction.getScenarioItemsIds().addAll(
									currentTransaction.getScenarioItemsIds());
						} else {
							// adding current transaction alone
							addTransaction(currentTransaction, uc, transactions, transactionNumber++);
						}
					}
					// When the last edge leads to neither an action state nor the end state, the
					// incomplete group is not recorded.
					if (lastState instanceof EndState) {
						// last transaction ended because of end state, just
						// add it to transactions list
						addTransaction(currentTransaction, uc, transactions, transactionNumber++);
					}
				}
			}
		}
		// Typing runs only after all groups are built, because the merges above change their
		// action lists.
		for (TransactionAnnotation t : transactions) {
			determineTypeOfTransaction(t);
		}
		consolidateTransactions(uc, actionsStateMachine, transactions);
	}

	/**
	 * Processes transactions from the highest number down; each one is merged into every adjacent
	 * following transaction that qualifies, and the receiver is retyped at once so later checks
	 * see its new labels.
	 */
	private void consolidateTransactions(UseCase uc, UseCaseStateMachine actionsStateMachine, Set<TransactionAnnotation> transactions) {
		List<TransactionAnnotation> transactionsToProcess = new ArrayList<TransactionAnnotation>();
		transactionsToProcess.addAll(transactions);
		Collections.sort(transactionsToProcess, new Comparator<TransactionAnnotation>() {
			@Override
			public int compare(TransactionAnnotation o1, TransactionAnnotation o2) {
				// Descending order by number: with transactions 1, 2 and 3, transaction 3 is
				// handled first.
				return o2.getNumber() - o1.getNumber();
			}}			
		);
		while (!transactionsToProcess.isEmpty()) {
			TransactionAnnotation current = transactionsToProcess.get(0);
			transactionsToProcess.remove(current);
			// Adjacent means a state-machine edge runs from one of current's actions to an action
			// of the other, directly or through an extension.
			Set<TransactionAnnotation> adjTrans = findAdjacentTransactions(current, transactions, actionsStateMachine);
			for (TransactionAnnotation adjT : adjTrans) {
				// An untyped side is always merged; two typed sides merge only when their boundary
				// actions fit one of the patterns in shareObjectOnAdjActions.
				if (current.getTransactionTypes().isEmpty() || adjT.getTransactionTypes().isEmpty() || shareObjectOnAdjActions(current, adjT, actionsStateMachine)) {
					adjT.getActions().addAll(current.getActions());
					adjT.getScenarioItemsIds().addAll(current.getScenarioItemsIds());
					// Detaches the merged transaction from the use case and removes it from the
					// set, so it is not reported twice.
					current.setElement(null);
					uc.getAnnotations().remove(current);
					transactions.remove(current);
					// The receiver now holds both action lists, so its types must be recomputed.
					determineTypeOfTransaction(adjT);
				}
			}
		}
		/*remove transactions that are system transactions*/
		for (Iterator<TransactionAnnotation> transIterator = transactions.iterator(); transIterator.hasNext();) {
			TransactionAnnotation trans = transIterator.next();
			if (trans.getTransactionTypes().isEmpty()) {
				for (ActionTextAnnotation action : trans.getActions()) {
					// An untyped transaction with any action carrying a UseCase annotation is
					// dropped from both the use case and the set.
					if (containsAnnotation(action, "UseCase")) {
						trans.setElement(null);
						uc.getAnnotations().remove(trans);
						transIterator.remove();
						break;
					}
				}
			}
		}
		
	}

	/**
	 * Checks the boundary action pairs between the two transactions against fixed patterns and
	 * returns true on the first match; two empty transactions or no pairs give false.
	 */
	private boolean shareObjectOnAdjActions(TransactionAnnotation current, TransactionAnnotation adjT, UseCaseStateMachine actionsStateMachine) {
		if (current.getActions().isEmpty() || adjT.getActions().isEmpty()) {
			return false;
		}
		List<ActionTextAnnotation> adjActions = findAdjActions(current, adjT, actionsStateMachine);
		if (adjActions.isEmpty()) {
			System.out.println("No adj actions?");
			return false;
		}
		/*analyze pairs*/
		for (int i=0; i<adjActions.size()/2; i++) {
			ActionTextAnnotation endA = adjActions.get(2*i);  // end of current transaction
			ActionTextAnnotation startA = adjActions.get(2*i+1); // start of adj transaction
			// Type features are sets of labels; a Question answered by a Provision always merges.
			if (endA.getFeature("type") != null && ((Set) endA.getFeature("type")).contains("Question") &&
					startA.getFeature("type") != null && ((Set) startA.getFeature("type")).contains("Provision")) {
				return true; // for now always return true for such scenario
			} // a question followed by an answer - merge
			// A Confirmation followed by another Confirmation, or by an action containing a
			// ConfirmationWord annotation, always merges.
			if (endA.getFeature("type") != null && ((Set) endA.getFeature("type")).contains("Confirmation") &&
					((startA.getFeature("type") != null && ((Set) startA.getFeature("type")).contains("Confirmation")) 
					|| containsAnnotation(startA, "ConfirmationWord"))) {
				return true; // for now always return true for such scenario
			}
			/* 
			 * Consider case of 
			 * Actor: Presents Information - RETRIEVE
			 * Actor: Change State - UPDATE*/
			if (current.getTransactionTypes().size() == 1 && adjT.getTransactionTypes().size() == 1 
					&& (current.getTransactionTypes().contains(R) && adjT.getTransactionTypes().contains(U)
						|| current.getTransactionTypes().contains(R) && adjT.getTransactionTypes().contains(CS))
					&& endA.getFeature("type") != null && ((Set) endA.getFeature("type")).contains("Presentation") &&
						startA.getFeature("type") != null && ((Set) startA.getFeature("type")).contains("Provision")) {
				// Names are token lemmas inside the Object annotations, so "forms" and "form"
				// would match if both lemmatize alike.
				List<TextAnnotation> endAObjs = getAnnotations(endA, "Object");
				List<TextAnnotation> startAObjs = getAnnotations(startA, "Object");
				Set<String> endAObjsNames = convertToNames(endAObjs);
				Set<String> startAObjsNames = convertToNames(startAObjs);
				for (String name : endAObjsNames) {
					if (startAObjsNames.contains(name)) {
						return true; // both actions share an object
					}
				}
			}
			/* 
			 * Second case of 
			 * Actor: Presents Information (From Form)- RETRIEVE
			 * Actor: Something (Answer of Question) - UPDATE*/
			if (endA.getFeature("type") != null && ((Set) endA.getFeature("type")).contains("Presentation") &&
					startA.getFeature("type") != null && ((Set) startA.getFeature("type")).contains("Provision")) {
				List<TextAnnotation> endAObjs = getAnnotations(endA, "Object");
				List<TextAnnotation> startAObjs = getAnnotations(startA, "Object");
				Set<String> endAObjsNames = convertToNames(endAObjs);
				Set<String> startAObjsNames = convertToNames(startAObjs);
				boolean firstForm = false, secondForm = false;
				for (String name : endAObjsNames) {
					if (name.equalsIgnoreCase("form")) {
						firstForm = true;
					}
				}
				for (String name : startAObjsNames) {
					if (name.equalsIgnoreCase("form")) {
						secondForm = true;
					}
				}
				if (current.getTransactionTypes().size() == 1 && adjT.getTransactionTypes().size() == 1
						) {
					if (firstForm && secondForm) {
						return true; // 'Present FORM' --> 'Choose ACTION' or 'Choose Form fields'
					}										
				} else {
					if (firstForm || secondForm) {
						return true; // 'Present FORM' --> 'Choose ACTION' or 'Choose Form fields'
					}
				}
			}
		}
		
		return false;
	}

	/**
	 * Builds the flat list of (ending action, starting action) pairs across DFS tree edges from
	 * current into adjT; for an extension target only its longest actor action counts, and pair
	 * order follows the edge set's iteration.
	 */
	private List<ActionTextAnnotation> findAdjActions(TransactionAnnotation current,
			TransactionAnnotation adjT, UseCaseStateMachine actionsStateMachine) {
		List<ActionTextAnnotation> result = new ArrayList<ActionTextAnnotation>();
		Set<StateEdge> allEdges = actionsStateMachine.getDfsTreeEdges();
		
		for (StateEdge stateEdge : allEdges) {
			State from = stateEdge.from;
			State to = stateEdge.to;
			if (from instanceof ActionState && current.getActions().contains(((ActionState)from).getAction())) {
				if (to instanceof ActionState && adjT.getActions().contains(((ActionState)to).getAction())) {
					result.add(((ActionState)from).getAction());
					result.add(((ActionState)to).getAction());
				}
				if (to instanceof ExtensionState) {
					ExtensionState toExt = (ExtensionState) to;
					List<ActionTextAnnotation> actInExt = getAllUActionsInExtension(toExt);
					ActionTextAnnotation act = getLongestAction(actInExt);
					if (act != null && adjT.getActions().contains(act)) {
						result.add(((ActionState)from).getAction());
						result.add(act);
					}				
				}
			}
		}		
		return result;
	}

	/**
	 * Picks the action with the largest length; the strict comparison keeps the earliest of equal
	 * lengths, and an empty list gives null.
	 */
	private ActionTextAnnotation getLongestAction(
			List<ActionTextAnnotation> actInExt) {
		if (actInExt.isEmpty()) {
			return null;
		}
		ActionTextAnnotation longest = actInExt.get(0);
		for (ActionTextAnnotation action : actInExt) {
			if (action.getLength() > longest.getLength()) {
				longest = action;
			}
		}
		return longest;
	}

	/**
	 * Collects the lemma of every token inside the given annotations; repeats collapse in the set.
	 */
	private Set<String> convertToNames(List<TextAnnotation> anns) {
		Set<String> result = new HashSet<String>();
		for (TextAnnotation ann : anns) {
			List<TextAnnotation> tokens = getAnnotations(ann, "Token");
			for (TextAnnotation token : tokens) {
				result.add(token.getFeatureAsString("lemma"));
			}
		}
		
		return result;
	}

	/**
	 * Returns every other transaction that receives a DFS tree edge from one of current's actions;
	 * unlike findAdjActions, any actor action inside an extension target counts, not only the
	 * longest.
	 */
	private Set<TransactionAnnotation> findAdjacentTransactions(TransactionAnnotation current, 
			Set<TransactionAnnotation> transactionsToProcess, UseCaseStateMachine actionsStateMachine) {
		Set<TransactionAnnotation> result = new HashSet<TransactionAnnotation>();
		Set<StateEdge> allEdges = actionsStateMachine.getDfsTreeEdges();
		
		for (TransactionAnnotation t : transactionsToProcess) {
			// Identity comparison skips current itself.
			if (current == t) {
				continue;
			}
			for (StateEdge stateEdge : allEdges) {
				State from = stateEdge.from;
				State to = stateEdge.to;
				if (from instanceof ActionState && current.getActions().contains(((ActionState)from).getAction())) {
					if (to instanceof ActionState && t.getActions().contains(((ActionState)to).getAction())) {
							result.add(t);
					}
					if (to instanceof ExtensionState) {
						ExtensionState toExt = (ExtensionState) to;
						List<ActionTextAnnotation> actInExt = getAllUActionsInExtension(toExt);
						for (ActionTextAnnotation act : actInExt) {
							if (t.getActions().contains(act)) {
								result.add(t);
							}
						}
					}
				}
			}
		}		
		return result;
	}


	private boolean isAdjecentAction(State a, State b) {
		for (State nextState : a.getFollowingStates()) {
			if (nextState instanceof ExtensionState) {
				for (State nextNextState : nextState.getFollowingStates()) {
					if (isAdjecentAction(nextNextState, b)) {
						return true;
					}
				}
			} else {
				if (nextState.equals(b)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Any exception from the lookup is swallowed and gives null.
	 */
	private State getStateForAction(ActionTextAnnotation action, UseCaseStateMachine actionsStateMachine) {
		State result = null;
		try {
			result = actionsStateMachine.getStateForAction(action, null);
		} catch (Exception e) {}
		return result;
	}

	/**
	 * Checks run in fixed priority; an early match replaces the types with one label and returns,
	 * otherwise candidates gather in types, typesToRemove is subtracted, and the result replaces
	 * the transaction's types. Example: a Provision and a Modification action with no marker words
	 * give {Create, Update, Change State}, then Update and Change State again, minus Create,
	 * ending as {Update, Change State}.
	 */
	private void determineTypeOfTransaction(TransactionAnnotation t) {
		Set<String> types = new HashSet<String>();
		Set<String> typesToRemove = new HashSet<String>();
		// A choice of object is a Provision action on a business object with a ChooseWord
		// annotation; Link wins over Transfer.
		if (hasChoiceOfObjectAction(t)) {
			if (hasChoiceLinkAction(t)) {
				setTransactionTypes(t.getTransactionTypes(), new String[]{L});
				return;
			}
			if (hasChoiceTransferAction(t)) {
				setTransactionTypes(t.getTransactionTypes(), new String[]{T});
				return;
			}
		} 
		if (hasProvisionAction(t)) {
			updateTransactionTypes(types, new String[]{C, U, CS});
			// Only the predicate is searched for LaunchWord, whereas the other markers are
			// searched in the whole action.
			if (lookIfAnyActionPredicateContainAnnotation(t, "LaunchWord")) {
				System.out.println("launch");
				setTransactionTypes(t.getTransactionTypes(), new String[]{CIA});
				return;
			}
			if (lookIfAnyActionContainAnnotation(t, "CreateWord")) {
				setTransactionTypes(t.getTransactionTypes(), new String[]{C});
				return;
			} else if (lookIfAnyActionContainAnnotation(t, "UpdateWord")) {
				setTransactionTypes(t.getTransactionTypes(), new String[]{U});
				// UpdateWord with a StateWord or MarkWord turns the single Update label into
				// Change State.
				if (lookIfAnyActionContainAnnotation(t, "StateWord") || lookIfAnyActionContainAnnotation(t, "MarkWord")) {
					setTransactionTypes(t.getTransactionTypes(), new String[]{CS});
					return;
				}
				return;
			} 		
		}
		if (hasPresentationAction(t)) {
			// A store action in the same transaction suppresses the Retrieve candidate and the
			// Dynamic Retrieve check.
			if (!hasStoreAction(t)) {
				updateTransactionTypes(types, new String[]{R});
				// A search marker together with a provision action marks a Dynamic Retrieve.
				if (lookIfAnyActionContainAnnotation(t, "SearchWord") && hasProvisionAction(t)) {
					setTransactionTypes(t.getTransactionTypes(), new String[]{DR});
					return;
				}
			}
			if (hasChoiceLinkAction(t)) {
				setTransactionTypes(t.getTransactionTypes(), new String[]{L});
				return;
			}
			if (hasChoiceTransferAction(t)) {
				setTransactionTypes(t.getTransactionTypes(), new String[]{T});
				return;
			}
		}
		if (hasModificationAction(t)) {
			updateTransactionTypes(types, new String[]{U, CS});
			// Modification rules out Create even when a provision action proposed it earlier.
			typesToRemove.add(C);
			if (lookIfAnyActionContainAnnotation(t, "StateWord") || lookIfAnyActionContainAnnotation(t, "MarkWord")) {
				setTransactionTypes(t.getTransactionTypes(), new String[]{CS});
				return;
			}			
		}
		if (hasChoiceRemovalAction(t)) {
			updateTransactionTypes(types, new String[]{D});
			if (lookIfAnyActionContainAnnotation(t, "LinkWord")) {
				setTransactionTypes(t.getTransactionTypes(), new String[]{DL});
				return;
			}
		}
		if (hasTransferAction(t)) {
			updateTransactionTypes(types, new String[]{AR});
		}
		if (hasValidationAction(t)) {
			updateTransactionTypes(types, new String[]{CO});
		}
		// Reached only when no early return fired; an empty set means the transaction stays
		// untyped, which consolidation treats as mergeable.
		types.removeAll(typesToRemove);
		t.getTransactionTypes().clear();
		t.getTransactionTypes().addAll(types);
	}

	/**
	 * True when any action's text span holds an annotation of the given type.
	 */
	private boolean lookIfAnyActionContainAnnotation(
			TransactionAnnotation t, String annType) {
		for (ActionTextAnnotation action : t.getActions()) {
			if (containsAnnotation(action, annType)) {
				return true;
			}
		}
		return false;
	}

	private boolean lookIfAnyActionPredicateContainAnnotation(
			TransactionAnnotation t, String annType) {
		for (ActionTextAnnotation action : t.getActions()) {
			if (containsAnnotation(action.getPredicate(), annType)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds candidates without clearing, unlike setTransactionTypes, which replaces the
	 * collection's contents.
	 */
	private void updateTransactionTypes(Set<String> types, String[] newTypes) {
		types.addAll(Arrays.asList(newTypes));
	}
	private void setTransactionTypes(Collection<String> types, String[] newTypes) {
		types.clear();
		types.addAll(Arrays.asList(newTypes));
	}
	/**
	 * The has* checks below test each action's "type" feature, a set of labels, and most also need
	 * a BusinessObject annotation in its span; the first matching action answers true.
	 */
	private boolean hasProvisionAction(TransactionAnnotation t) {
		for (ActionTextAnnotation action : t.getActions()) {
			if (action.getFeature("type") != null && ((Set) action.getFeature("type")).contains("Provision")
					&& containsAnnotation(action, "BusinessObject")) {
				return true;
			}
		}
		return false;
	}
	
	private boolean hasModificationAction(TransactionAnnotation t) {
		for (ActionTextAnnotation action : t.getActions()) {
			if (action.getFeature("type") != null && ((Set) action.getFeature("type")).contains("Modification")
					&& containsAnnotation(action, "BusinessObject")) {
				return true;
			}
		}
		return false;
	}

	private boolean hasChoiceOfObjectAction(TransactionAnnotation t) {
		for (ActionTextAnnotation action : t.getActions()) {
			if (action.getFeature("type") != null && ((Set) action.getFeature("type")).contains("Provision")
					&& containsAnnotation(action, "BusinessObject")
					&& containsAnnotation(action, "ChooseWord")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Either an explicit removal action on a business object, or a choice of option containing a
	 * RemoveWord annotation, counts.
	 */
	private boolean hasChoiceRemovalAction(TransactionAnnotation t) {
		for (ActionTextAnnotation action : t.getActions()) {
			if (action.getFeature("type") != null && ((Set) action.getFeature("type")).contains("Removal Action")
					&& containsAnnotation(action, "BusinessObject")) {
				return true;
			}
			if (action.getFeature("type") != null && ((Set) action.getFeature("type")).contains("Choice of option")
					&& containsAnnotation(action, "RemoveWord")) {
				return true;
			}
		}
		return false;
	}


	private boolean hasChoiceLinkAction(TransactionAnnotation t) {
		for (ActionTextAnnotation action : t.getActions()) {
			if (action.getFeature("type") != null && ((Set) action.getFeature("type")).contains("Choice of option")
					&& containsAnnotation(action, "LinkWord")) {
				return true;
			}
		}
		return false;
	}

	private boolean hasChoiceTransferAction(TransactionAnnotation t) {
		for (ActionTextAnnotation action : t.getActions()) {
			if (action.getFeature("type") != null && ((Set) action.getFeature("type")).contains("Choice of option")
					&& containsAnnotation(action, "TransferWord")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Presentations whose tokens include "form" are skipped, so showing a form alone does not make
	 * a Retrieve.
	 */
	private boolean hasPresentationAction(TransactionAnnotation t) {
		for (ActionTextAnnotation action : t.getActions()) {
			if (action.getFeature("type") != null && ((Set) action.getFeature("type")).contains("Presentation")
					&& containsAnnotation(action, "BusinessObject") && !containsFormScreen(action)) {
				return true;
			}
		}
		return false;
	}

	private boolean hasStoreAction(TransactionAnnotation t) {
		for (ActionTextAnnotation action : t.getActions()) {
			if (action.getFeature("type") != null && ((Set) action.getFeature("type")).contains("System Stores Object")
					&& containsAnnotation(action, "BusinessObject")) {
				return true;
			}
		}
		return false;
	}

	private boolean hasValidationAction(TransactionAnnotation t) {
		for (ActionTextAnnotation action : t.getActions()) {
			if (action.getFeature("type") != null && ((Set) action.getFeature("type")).contains("Data Validation")
					&& containsAnnotation(action, "BusinessObject")) {
				return true;
			}
		}
		return false;
	}

	private boolean hasTransferAction(TransactionAnnotation t) {
		for (ActionTextAnnotation action : t.getActions()) {
			if (action.getFeature("type") != null && ((Set) action.getFeature("type")).contains("System Transfer of Objects")
					&& containsAnnotation(action, "BusinessObject")) {
				return true;
			}
		}
		return false;
	}

	private boolean hasRequestElementaryOperation(
			TransactionAnnotation t) {
		for (ActionTextAnnotation action : t.getActions()) {
			if (action.getFeature("elementaryOperation") != null && ((Set) action.getFeature("elementaryOperation")).contains("Request")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches the token string feature exactly, so the check is case-sensitive, unlike the lemma
	 * check in shareObjectOnAdjActions.
	 */
	private boolean containsFormScreen(ActionTextAnnotation action) {
		AnnotatedText text = (AnnotatedText) action.getElement();
		List<TextAnnotation> tokens = text.getTextAnnotations("Token", action.getOffset(), action.getEndOffset(), true).asList();
		for (TextAnnotation token : tokens) {
			if ("form".equals(token.getFeatureAsString("string"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Looks up annotations of the given type in the span of ann on the annotated text that owns
	 * it; any hit gives true.
	 */
	private boolean containsAnnotation(TextAnnotation ann, String annType) {
		AnnotatedText text = (AnnotatedText) ann.getElement();
		List<TextAnnotation> foundAnns = text.getTextAnnotations(annType,
				ann.getOffset(), ann.getEndOffset(), true).asList();
		if (!foundAnns.isEmpty()) {
			return true;
		}
		return false;
	}

	private List<TextAnnotation> getAnnotations(TextAnnotation ann, String annType) {
		AnnotatedText text = (AnnotatedText) ann.getElement();
		return text.getTextAnnotations(annType,
				ann.getOffset(), ann.getEndOffset(), true).asList();
	}
	
	/**
	 * An empty transaction is never complete; otherwise both an actor action and a system action
	 * are needed.
	 */
	private boolean isCompleteTransaction(
			TransactionAnnotation currentTransaction) {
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
	 * Recursive depth-first collection: marks n visited first so cycles stop, adds its actions and
	 * step id, then follows each outgoing edge that is neither retreating nor into a visited
	 * state. Terminating edges are not followed but their targets are stacked to open new
	 * transactions.
	 */
	private void fillTransaction(State n, TransactionAnnotation currentTransaction,
			Set<State> visited, Stack<State> nodesToVisit,
			Set<StateEdge> retreatingEdges, Stack<StateEdge> visitedEdges) {
		visited.add(n);
		if (!(n instanceof StartState) && !(n instanceof EndState)) {
			if (n instanceof ActionState) {
				ActionState aState = (ActionState)n;
				currentTransaction.getActions().add(aState.getAction());
				currentTransaction.getScenarioItemsIds().add(aState.getStepId());
			}
			if (n instanceof ExtensionState) {
				ExtensionState eState = (ExtensionState)n;
				// An extension brings in all actor actions of its description and its own step id.
				currentTransaction.getActions().addAll(getAllUActionsInExtension(eState));
				currentTransaction.getScenarioItemsIds().add(eState.getStepId());
			}
		}
		for (State s : n.getFollowingStates()) {
			StateEdge edge = new StateEdge(n, s);
			// Recorded before the checks, so even skipped edges become the top seen by the caller.
			visitedEdges.add(edge); // record that we pushed
			if (!visited.contains(s) && !retreatingEdges.contains(edge)) {
				if (isTerminatingEdge(edge)) {
					nodesToVisit.add(s);
				} else {
					fillTransaction(s, currentTransaction, visited,
							nodesToVisit, retreatingEdges, visitedEdges);
				}
			}
		}
	}

	/**
	 * Example: system action to actor action gives "S|U" and ends the transaction; actor to actor
	 * "U|U" continues; start to actor "X|U" continues; any state into an extension with actor
	 * actions ("...|U'") ends it.
	 */
	private boolean isTerminatingEdge(StateEdge e) {
		String start = determineTypeOfState(e.from);
		String end = determineTypeOfState(e.to);
		String pattern = start + "|" + end;
		if (pattern.equals("S|U")
				|| pattern.equals("S|E")
				|| pattern.equals("U|E")
				|| pattern.endsWith("U'")) {
			return true;
		}
		return false;
	}

	/**
	 * Order matters: action states are "U" or "S" first; an extension is "U'" if it holds actor
	 * actions or leads straight to one; the end state is "E"; all else, including such extensions
	 * that qualify for neither, is "X".
	 */
	private String determineTypeOfState(State s) {
		if (isUStateAction(s)) {
			return "U";
		}
		if (isSStateAction(s)) {
			return "S";
		}
		if (s instanceof ExtensionState) {
			List<ActionTextAnnotation> actions = getAllUActionsInExtension((ExtensionState) s);
			if (!actions.isEmpty()) {
				return "U'";
			} else {
				boolean isNextU = false;
				for (State nextState : s.getFollowingStates()) {
					if (isUStateAction(nextState)) {
						isNextU = true;
					}
				}
				if (isNextU) {
					return "U'";
				}
			}
		}
		if (s instanceof EndState) {
			return "E";
		}
		return "X";
	}

	/**
	 * Returns actor actions of the extension description in offset and length order, which
	 * getLongestAction relies on for ties.
	 */
	private List<ActionTextAnnotation> getAllUActionsInExtension(
			ExtensionState forkEvent) {
		List<ActionTextAnnotation> result = new ArrayList<ActionTextAnnotation>();
		List<TextAnnotation> actions = forkEvent.getExtension()
				.getDescription().getTextAnnotations("Action").asList();
		Collections
				.sort(actions, new OffsetAndLengthTextAnnotationsComparator());
		for (TextAnnotation textAnnotation : actions) {
			ActionTextAnnotation action = (ActionTextAnnotation) textAnnotation;
			if (isUAction(action)) {
				result.add(action);
			}
		}
		return result;
	}

	/**
	 * Returns the first holder in the set's iteration order, or null when none holds the action.
	 */
	private TransactionAnnotation findTransactionContainingAction(ActionTextAnnotation action,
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
			return isUAction(actionState.getAction());
		}
		return false;
	}

	/**
	 * Actor means any actor not named "system", case-insensitively, and without a UseCase
	 * annotation in the span; isSAction checks only the name, so an included use-case step by a
	 * non-system actor is neither.
	 */
	private boolean isUAction(ActionTextAnnotation action) {
		if (action.getActor().getName().getContents()
				.equalsIgnoreCase("system")
				|| containsAnnotation(action, "UseCase")
				) {
			return false;
		}
		return true;
	}

	private boolean isSStateAction(State state) {
		if (state instanceof ActionState) {
			ActionState actionState = (ActionState) state;
			return isSAction(actionState.getAction());
		}
		return false;
	}

	private boolean isSAction(ActionTextAnnotation action) {
		return action.getActor().getName().getContents()
				.equalsIgnoreCase("system");
	}

	/**
	 * Needs at least one action: the first becomes the main actor request and the last the system
	 * response. The transaction is attached to the use case and added to the set together.
	 */
	private void addTransaction(TransactionAnnotation currentTransaction,
			UseCase uc, Set<TransactionAnnotation> transactions, int transactionNumber) {
		currentTransaction.setCertain(true);
		currentTransaction.setNumber(transactionNumber);
		currentTransaction.setIn_outType(InOutEnum.OUT);
		currentTransaction.getMainActorRequestActions().add(currentTransaction.getActions().get(0));
		currentTransaction.getSystemResponseActions().add(currentTransaction.getActions().get(currentTransaction.getActions().size()-1));
		currentTransaction.setElement(uc);
		uc.getAnnotations().add(currentTransaction);
		transactions.add(currentTransaction);
	}

	/**
	 * Builds a note text from the use case id, the message and the step number.
	 */
	private String prepareLogMessageFor(UseCase uc, Step step, String message) {
		return "Use case id:" + uc.getId() + ", note: " + message
				+ " in step: " + step.getNumber();
	}

	/**
	 * Scans only the main scenario; the first listed bad smell found stops the whole tool with a
	 * ProcessingException naming its type and step.
	 */
	private void validateUseCaseStyle(UseCase uc) throws ProcessingException {
		for (Step step : uc.getMainScenario().getAllSteps()) {
			for (Annotation ann : step.getDescription().getAnnotations()) {
				if (SUPPORTED_BAD_SMELLS.contains(ann.getType())) {
					String message = "Transactions: Skipping use case (id:" 
							+ uc.getId() + "), because of style: bad smell:"
							+ ann.getType() + " in step: " + step.getNumber();
					throw new ProcessingException(message);
				}
			}
		}
	}
}
