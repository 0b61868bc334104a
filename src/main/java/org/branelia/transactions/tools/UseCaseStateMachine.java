/*
 * Builds a directed graph of states from a use case's action annotations, extensions and step
 * go-to references, then derives paths and ordering data from it. The constructor runs the work in
 * order: it builds the graph, enumerates complete paths, extracts the main scenario, and cuts off
 * the partial scenarios that leave it. Those partial scenarios need the main scenario, and the
 * retreating-edge marking needs the depth-first numbers computed just before it. The maps keep one
 * ActionState per action and one ExtensionState per extension, so a go-to into an earlier step
 * reuses that step's state and forms a join or a loop.
 */
package org.branelia.transactions.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.branelia.model.text.ReferenceTextAnnotation;
import org.branelia.model.text.TextAnnotation;
import org.branelia.model.text.util.OffsetAndLengthTextAnnotationsComparator;
import org.branelia.model.usecase.Extension;
import org.branelia.model.usecase.Scenario;
import org.branelia.model.usecase.ScenarioItem;
import org.branelia.model.usecase.Step;
import org.branelia.model.usecase.UseCase;
import org.branelia.nlp.core.model.ActionTextAnnotation;

public class UseCaseStateMachine {

	/**
	 * Limits how often a path in extractScenarios may leave a state it already entered, which
	 * bounds how often a loop is unrolled.
	 */
	private static final int MAX_ADDITIONAL_VISITS_ALLOWED = 5;

	private static final String STEP = "Step";

	private static final String ACTION = "Action";

	private UseCase uc = null;

	private State startNode = new StartState();

	private State endNode = new EndState();

	/**
	 * Reference annotations already turned into edges, so each go-to adds its edge once.
	 */
	private Set<ReferenceTextAnnotation> refsProcessed = new HashSet<ReferenceTextAnnotation>();

	/**
	 * Extensions already expanded for each step, so each extension's branch is built once.
	 */
	private Map<ScenarioItem, Set<Extension>> extProcessed = new HashMap<ScenarioItem, Set<Extension>>();

	private Map<ActionTextAnnotation, ActionState> actionToStateMap = new HashMap<ActionTextAnnotation, ActionState>();

	private Map<Extension, ExtensionState> extensionToStateMap = new HashMap<Extension, ExtensionState>();

	/**
	 * The state that new edges hang from while the graph is built.
	 */
	private State currentNode = null;

	/**
	 * Complete paths from the start state to a state with no successors; a repeated state appears
	 * once per visit.
	 */
	private Set<SingleUseCaseScenario> scenarios = new HashSet<SingleUseCaseScenario>();

	private SingleUseCaseScenario mainScenario = new SingleUseCaseScenario();

	private Set<SingleUseCaseScenario> partialScenarios = new HashSet<SingleUseCaseScenario>();

	/**
	 * Holds every edge leaving a state reached by the search, not only tree edges.
	 */
	private Set<StateEdge> dfsTreeEdges = new HashSet<StateEdge>();

	private Set<StateEdge> retreatingEdges = new HashSet<StateEdge>();

	/**
	 * Reverse postorder number of each reached state: the first state to finish gets the highest
	 * number.
	 */
	private Map<State, Integer> dfn = new HashMap<State, Integer>();

	private int dfnCounter = 0;

	public UseCaseStateMachine(UseCase uc) {
		this.uc = uc;
		this.createActionsStateMachine();
		this.extractScenarios();
		this.extractMainScenario();
		this.extractPartialScenarios();
		// calculates dfs for graph...
		this.depthFirstSearch();
		this.markRetreatingEdges();
	}

	private void createActionsStateMachine() {
		this.currentNode = this.startNode;
		processScenario(this.uc.getMainScenario());
	}

	/**
	 * Chains each step's actions after currentNode, hangs each extension off the current state,
	 * and restores currentNode afterwards. Because of that restore, the next step continues from
	 * the fork point rather than from the branch end. A go-to links the current state to the first
	 * action of the referenced step without moving currentNode. A scenario that made such a jump
	 * gets no edge to the end state, so a branch ending in "go to step 3" leads to step 3's first
	 * action, not END.
	 */
	private void processScenario(Scenario scenario) {
		boolean jumpedWithReference = false;// if jumped with reference,
											// herein will be true
		for (int i = 0; i < scenario.getSteps().size(); i++) {
			Step step = scenario.getSteps().get(i);
			List<ActionTextAnnotation> actions = getActionsFromScenarioItem(step);
			List<ReferenceTextAnnotation> stepsRefs = getStepsRefsFromScenarioItem(step);

			for (ActionTextAnnotation action : actions) {
				ActionState actionState = getStateForAction(action, step);
				this.currentNode.getFollowingStates().add(actionState);
				actionState.getPrecedingStates().add(this.currentNode);
				this.currentNode = actionState;
			}

			for (Extension extension : step.getExtensions()) {
				if (!extProcessed.containsKey(step)) {
					extProcessed.put(step, new HashSet<Extension>());
				}

				if (!extProcessed.get(step).contains(extension)) {
					extProcessed.get(step).add(extension);
					State nodeBeforeFork = this.currentNode;
					ExtensionState extensionState = getStateForExtension(extension);
					this.currentNode.getFollowingStates().add(extensionState);

					extensionState.getPrecedingStates().add(this.currentNode);
					this.currentNode = extensionState;
					processScenario(extension.getScenario());
					this.currentNode = nodeBeforeFork;
				}
			}

			if (!stepsRefs.isEmpty()) {
				for (ReferenceTextAnnotation stepRef : stepsRefs) {
					ScenarioItem refItem = (ScenarioItem) stepRef.getReference();
					if (!refsProcessed.contains(stepRef)) {
						refsProcessed.add(stepRef);
						// jump to first action
						List<ActionTextAnnotation> actionsInRef = getActionsFromScenarioItem(refItem);
						if (!actionsInRef.isEmpty()) {
							ActionTextAnnotation firstAction = actionsInRef.get(0);
							ActionState actionState = this.getStateForAction(firstAction, (Step) refItem);
							this.currentNode.getFollowingStates().add(actionState);
							actionState.getPrecedingStates().add(this.currentNode);
							// A reference to a step with no actions adds no edge and does not
							// count as a jump, so that scenario still reaches the end state.
							jumpedWithReference = true;
						}

					}
				}

			}
		}

		if (!jumpedWithReference) {
			this.currentNode.getFollowingStates().add(this.endNode);
		}
	}

	/**
	 * Memoised, so the first call fixes the state's step number, and later calls with the same
	 * action return that state whatever step is passed.
	 */
	public ActionState getStateForAction(ActionTextAnnotation action, Step step) {

		if (!this.actionToStateMap.containsKey(action))
			this.actionToStateMap.put(action, new ActionState(action, step.getNumber()));
		return this.actionToStateMap.get(action);
	}

	public ExtensionState getStateForExtension(Extension extension) {

		if (!this.extensionToStateMap.containsKey(extension))
			this.extensionToStateMap.put(extension, new ExtensionState(extension));
		return this.extensionToStateMap.get(extension);
	}

	/**
	 * The cast expects every "Step" annotation to be a ReferenceTextAnnotation.
	 */
	private List<ReferenceTextAnnotation> getStepsRefsFromScenarioItem(ScenarioItem scenarioItem) {
		List<ReferenceTextAnnotation> result = new ArrayList<ReferenceTextAnnotation>();
		List<TextAnnotation> stepsRefs = scenarioItem.getDescription().getTextAnnotations(STEP).asList();

		Collections.sort(stepsRefs, new OffsetAndLengthTextAnnotationsComparator());

		for (TextAnnotation stepRef : stepsRefs) {
			result.add((ReferenceTextAnnotation) stepRef);
		}

		return result;

	}

	/**
	 * The cast expects every "Action" annotation to be an ActionTextAnnotation.
	 */
	private List<ActionTextAnnotation> getActionsFromScenarioItem(ScenarioItem scenarioItem) {
		List<ActionTextAnnotation> result = new ArrayList<ActionTextAnnotation>();

		List<TextAnnotation> actions = scenarioItem.getDescription().getTextAnnotations(ACTION).asList();

		Collections.sort(actions, new OffsetAndLengthTextAnnotationsComparator());

		for (TextAnnotation action : actions) {
			result.add((ActionTextAnnotation) action);
		}

		return result;
	}

	public UseCase getUseCase() {
		return uc;
	}

	public Set<SingleUseCaseScenario> getScenarios() {
		return scenarios;
	}

	/**
	 * Prints action states under the start state, one "|-<step> <actor> <predicate> <complement>"
	 * line each, indented one space per level.
	 */
	@Override
	public String toString() {
		StringBuffer res = new StringBuffer("");
		for (State first : startNode.getFollowingStates())
			addString(first, res, 0, new HashSet<State>());
		return res.toString();
	}

	/**
	 * path holds the action states above this one, so a go-to back into them is not printed again.
	 */
	private void addString(State node, StringBuffer res, int lvl, Set<State> path) {

		// Only action states are printed or descended into, so nothing behind an extension state
		// is shown. Removing the node afterwards lets a state reached by two routes print under
		// each.
		if (node instanceof ActionState && path.add(node)) {
			ActionState actionNode = (ActionState) node;

			if (actionNode.getAction() != null) {
				for (int i = 0; i < lvl; i++)
					res.append(" ");
				ActionTextAnnotation action = actionNode.getAction();
				res.append(new StringBuilder("|-").append(actionNode.getStepId()).append(" ").append(action.getActor().getName().getContents()).append(" ")
						.append(action.getPredicate().getFeatureAsString("string")).append(" ").append(action.getComplacementPhrase().getFeatureAsString("string"))
						.append("\n").toString());
			}
			for (State child : actionNode.getFollowingStates()) {
				this.addString(child, res, lvl + 1, path);
			}
			path.remove(node);
		}

	}

	/**
	 * An edge is retreating when its source is numbered at least as high as its target. For
	 * start→a→b, b→a, b→end with two actions, the numbers are end 4, b 3, a 2 and start 1, so b→a
	 * (3≥2) is retreating while a→b and b→end are not.
	 */
	private void markRetreatingEdges() {
		this.retreatingEdges.clear();
		for (StateEdge e : this.dfsTreeEdges) {
			if (this.dfn.get(e.from) >= this.dfn.get(e.to)) {
				this.retreatingEdges.add(e);
			}
		}
	}

	/**
	 * The counter starts at the state count, which is actions plus extensions plus start and end.
	 * It counts down as states finish, so the start state gets the lowest number.
	 */
	private void depthFirstSearch() {
		this.dfsTreeEdges.clear();
		Set<State> visited = new HashSet<State>();
		this.dfnCounter = this.actionToStateMap.size() + this.extensionToStateMap.size() + 2;
		this.search(this.startNode, visited);
	}

	/**
	 * Records each outgoing edge before checking whether its target was seen, so edges into
	 * visited states are kept.
	 */
	private void search(State n, Set<State> visited) {
		visited.add(n);

		for (State s : n.getFollowingStates()) {
			this.dfsTreeEdges.add(new StateEdge(n, s));
			if (!visited.contains(s)) {
				this.search(s, visited);
			}
		}

		if (!this.dfn.containsKey(n))
			this.dfn.put(n, 0);
		this.dfn.put(n, this.dfnCounter);
		this.dfnCounter = this.dfnCounter - 1;
	}

	private void extractMainScenario() {
		this.mainScenario.clear();
		this.processNodeForMainScenarioExtraction(this.startNode);
	}

	/**
	 * Each successor off the main line of a main-line action begins a scenario laid out as [that
	 * action, successor, …]. The transaction finder reads index 0 as the fork action and index 1
	 * as the branch head.
	 */
	private void extractPartialScenarios() {
		for (State state : this.mainScenario) {
			if (state instanceof ActionState) {
				for (State succ : state.getFollowingStates()) {
					if (!this.mainScenario.contains(succ)) {
						SingleUseCaseScenario partialScenario = new SingleUseCaseScenario();
						partialScenario.add(state);
						this.processNodeForPartialScenario(succ, partialScenario);
						this.partialScenarios.add(partialScenario);
					}
				}
			}
		}
	}

	/**
	 * All successors are appended to the same list depth first, so a branch that forks again holds
	 * its sub-branches one after another. A state off the main line that the branch already holds
	 * is not followed again, so a go-to back within the branch ends.
	 */
	private void processNodeForPartialScenario(State node, SingleUseCaseScenario partialScenario) {

		// A main-line state is added and then ends the branch, so each partial scenario closes
		// with the state it rejoins, possibly the end state.
		partialScenario.add(node);

		if (!this.mainScenario.contains(node)) {

			for (State succ : node.getFollowingStates()) {
				if (this.mainScenario.contains(succ) || !partialScenario.contains(succ))
					this.processNodeForPartialScenario(succ, partialScenario);
			}
		} else {
			return;
		}
	}

	/**
	 * Follows only successors whose step number belongs to the main scenario and that it does not
	 * hold yet, so a go-to back to an earlier main step ends; the end state is added when reached
	 * directly.
	 */
	private void processNodeForMainScenarioExtraction(State node) {
		this.mainScenario.add(node);
		for (State child : node.getFollowingStates()) {
			if (isInMainScenario(child) && !this.mainScenario.contains(child)) {
				this.processNodeForMainScenarioExtraction(child);
			}
			// The end state is not an action state, so the check above never follows it; this line
			// adds it.
			if (child == this.endNode)
				this.mainScenario.add(child);
		}
	}

	/**
	 * True only for an action state whose step number equals that of some main-scenario step.
	 */
	private boolean isInMainScenario(State child) {

		if (child instanceof ActionState) {
			String stepId = child.getStepId();

			for (Step step : this.uc.getMainScenario().getAllSteps()) {
				if (step.getNumber().equals(stepId)) {
					return true;
				}
			}
		} else
			return false;

		return false;
	}

	public void extractScenarios() {
		this.scenarios.clear();
		this.processNodeForScenarioExtraction(this.startNode, new HashMap<State, Integer>(), new ArrayList<State>(), new HashSet<State>());
	}

	/**
	 * Walks paths depth first, appending each state to the list and counting its entries on this
	 * path. At a state with several successors, each child gets its own copies of the list,
	 * counter and fork set; with one successor the same objects are passed on. A child is followed
	 * when it is new on this path, is a fork, or the current state has been entered at most
	 * MAX_ADDITIONAL_VISITS_ALLOWED times. In a loop a→b→a without forks, b leads back to a on its
	 * first five entries but not on the sixth. A path is recorded only on reaching a state with no
	 * successors.
	 */
	private void processNodeForScenarioExtraction(State node, Map<State, Integer> visitCounter, List<State> visited, Set<State> forks) {

		visited.add(node);
		if (!visitCounter.containsKey(node)) {
			visitCounter.put(node, 0);
		}
		visitCounter.put(node, visitCounter.get(node) + 1);

		if (node.getFollowingStates().size() > 1) {
			forks.add(node);
		}

		for (State child : node.getFollowingStates()) {
			// do not process more than 5 per element, for situations when
			// alternative flow jumps to the main flow
			if ((visitCounter.containsKey(child) && visitCounter.get(node) <= MAX_ADDITIONAL_VISITS_ALLOWED) || !visited.contains(child) || forks.contains(child)) {
				if (node.getFollowingStates().size() > 1) {
					// clone the memory, as we need cloned memory when we reach
					// number of children
					List<State> newVisited = new ArrayList<State>();
					newVisited.addAll(visited);
					Set<State> newForks = new HashSet<State>();
					newForks.addAll(forks);
					Map<State, Integer> newVisitCounter = new HashMap<State, Integer>();
					newVisitCounter.putAll(visitCounter);
					this.processNodeForScenarioExtraction(child, newVisitCounter, newVisited, newForks);
				} else {
					this.processNodeForScenarioExtraction(child, visitCounter, visited, forks);
				}
			}
		}

		if (node.getFollowingStates().isEmpty()) {
			SingleUseCaseScenario scenario = new SingleUseCaseScenario();
			scenario.addAll(visited);
			this.scenarios.add(scenario);
		}

	}

	public State getStartNode() {
		return this.startNode;
	}

	public State getEndNode() {
		return this.endNode;
	}

	public SingleUseCaseScenario getMainScenario() {
		return this.mainScenario;
	}

	public Set<SingleUseCaseScenario> getPartialScenarios() {
		return this.partialScenarios;
	}

	/**
	 * Returns the live set, so changes by the caller change this machine.
	 */
	public Set<StateEdge> getDfsTreeEdges() {
		return this.dfsTreeEdges;
	}

	public Set<StateEdge> getRetreatingEdges() {
		return this.retreatingEdges;
	}

}
