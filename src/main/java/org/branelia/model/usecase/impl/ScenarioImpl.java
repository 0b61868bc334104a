/*
 * Holds a scenario's steps in a UniqueEList that ignores duplicates; getSteps and getAllSteps
 * return that same live list, which holds no steps of extension scenarios.
 */
package org.branelia.model.usecase.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.branelia.model.usecase.Scenario;
import org.branelia.model.usecase.Step;

public class ScenarioImpl extends EObjectImpl implements Scenario {

	protected EList<Step> steps = new UniqueEList<Step>();

	public ScenarioImpl() {
		super();
	}

	public EList<Step> getSteps() {
		return steps;
	}

	public EList<Step> getAllSteps() {
		return steps;
	}

} // ScenarioImpl
