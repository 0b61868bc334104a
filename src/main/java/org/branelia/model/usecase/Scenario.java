package org.branelia.model.usecase;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A flow of steps: the main scenario of a use case, or the scenario of an extension.
 */
public interface Scenario extends EObject {

	EList<Step> getSteps();

	/**
	 * The scenario's steps, in order.
	 */
	EList<Step> getAllSteps();

} // Scenario
