package org.branelia.model.usecase;

/**
 * An alternative flow of a step: its description is the condition, its scenario the steps taken.
 */
public interface Extension extends ScenarioItem {

	Scenario getScenario();

} // Extension
