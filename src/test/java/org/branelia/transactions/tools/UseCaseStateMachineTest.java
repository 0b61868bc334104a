/*
 * Checks that UseCaseStateMachine turns an annotated use case into a graph of states with start
 * and end nodes. Each step action and each extension gets a state, linked to the states that
 * follow it. From that graph it derives the main scenario, the partial scenarios that branch off
 * it, the retreating and DFS tree edges, and every full scenario from start to end. The second
 * test checks that a goTo into the main scenario or into a branch cuts that path short instead of
 * looping.
 */
package org.branelia.transactions.tools;

import static org.branelia.transactions.AnnotatedUseCase.action;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.branelia.model.usecase.Extension;
import org.branelia.model.usecase.Step;
import org.branelia.transactions.AnnotatedUseCase;
import org.junit.jupiter.api.Test;

class UseCaseStateMachineTest {

	/**
	 * Field initialisers run in textual order, so the steps are added in this order: main steps 1
	 * to 4, plus extension 2a on step 2, whose scenario shows a message and then goes back to step
	 * 1.
	 */
	private final AnnotatedUseCase uc = new AnnotatedUseCase();
	private final Step select = uc.step("1", "Customer selects product.");
	private final Step show = uc.step("2", "System shows product.");
	private final Extension unavailable = uc.extension(show, "2a", "Product is unavailable.");
	private final Step message = uc.step(unavailable.getScenario(), "2a1", "System shows message.");
	private final Step back = uc.goTo(unavailable.getScenario(), "2a2", select);
	private final Step provide = uc.step("3", "Customer provides address.");
	private final Step store = uc.step("4", "System stores order.");

	@Test
	void buildsTheFlowGraphAndItsScenarios() {
		UseCaseStateMachine machine = new UseCaseStateMachine(uc.useCase);
		State start = machine.getStartNode();
		State end = machine.getEndNode();
		// A state is looked up by the step's first action, index 0, together with the step itself.
		State s1 = machine.getStateForAction(action(select, 0), select);
		State s2 = machine.getStateForAction(action(show, 0), show);
		State ext = machine.getStateForExtension(unavailable);
		State s2a1 = machine.getStateForAction(action(message, 0), message);
		State s3 = machine.getStateForAction(action(provide, 0), provide);
		State s4 = machine.getStateForAction(action(store, 0), store);

		assertEquals(Arrays.asList(s1), List.copyOf(start.getFollowingStates()));
		// Step 2 branches, and the extension state is listed before step 3.
		assertEquals(Arrays.asList(ext, s3), List.copyOf(s2.getFollowingStates()));
		// The goTo 2a2 has no state of its own, so 2a1 leads straight back to step 1.
		assertEquals(Arrays.asList(s1), List.copyOf(s2a1.getFollowingStates()));
		assertEquals(Arrays.asList(end), List.copyOf(s4.getFollowingStates()));
		assertEquals("2a", ext.getStepId());

		assertEquals(Arrays.asList(start, s1, s2, s3, s4, end), machine.getMainScenario());
		// The partial scenario starts at the branching state s2 and ends at s1, the goTo target.
		assertEquals(Set.of(Arrays.asList(s2, ext, s2a1, s1)), machine.getPartialScenarios());
		// The edge 2a1 to 1 points back to an earlier state, and it is the only retreating edge.
		assertEquals(Set.of(new StateEdge(s2a1, s1)), machine.getRetreatingEdges());
		assertEquals(Set.of(new StateEdge(start, s1), new StateEdge(s1, s2), new StateEdge(s2, ext), new StateEdge(ext, s2a1),
				new StateEdge(s2a1, s1), new StateEdge(s2, s3), new StateEdge(s3, s4), new StateEdge(s4, end)), machine.getDfsTreeEdges());

		assertTrue(machine.getScenarios().contains(Arrays.asList(start, s1, s2, s3, s4, end)));
		// Taking the extension once repeats steps 1 and 2 before going on to step 3.
		assertTrue(machine.getScenarios().contains(Arrays.asList(start, s1, s2, ext, s2a1, s1, s2, s3, s4, end)));
		for (SingleUseCaseScenario scenario : machine.getScenarios()) {
			assertEquals(start, scenario.get(0));
			assertEquals(end, scenario.get(scenario.size() - 1));
		}
		// the loop back to step 1 is taken at most a bounded number of times
		assertEquals(6, machine.getScenarios().size());

		// Only the main scenario is printed, each line indented one space deeper, without the
		// final period.
		assertEquals("|-1 Customer selects product\n |-2 System shows product\n  |-3 Customer provides address\n   |-4 System stores order\n",
				machine.toString());
	}

	@Test
	void goToBackIntoTheMainScenarioOrIntoABranchEnds() {
		// The goTo in 2a2 targets 2a1 inside its own branch, and main step 3 is a goTo back to
		// step 1.
		AnnotatedUseCase loop = new AnnotatedUseCase();
		Step first = loop.step("1", "Customer selects product.");
		Step second = loop.step("2", "System shows product.");
		Extension again = loop.extension(second, "2a", "Product is unavailable.");
		Step ask = loop.step(again.getScenario(), "2a1", "System asks product.");
		loop.goTo(again.getScenario(), "2a2", ask);
		loop.goTo(loop.useCase.getMainScenario(), "3", first);

		UseCaseStateMachine machine = new UseCaseStateMachine(loop.useCase);
		State s1 = machine.getStateForAction(action(first, 0), first);
		State s2 = machine.getStateForAction(action(second, 0), second);

		// Step 3 is a goTo, so the main scenario stops at step 2 and never reaches the end node.
		assertEquals(Arrays.asList(machine.getStartNode(), s1, s2), machine.getMainScenario());
		// The branch stops at 2a1, because its goTo back to 2a1 adds no repeated state.
		assertEquals(Set.of(Arrays.asList(s2, machine.getStateForExtension(again), machine.getStateForAction(action(ask, 0), ask))),
				machine.getPartialScenarios());
		assertEquals("|-1 Customer selects product\n |-2 System shows product\n", machine.toString());
	}

}
