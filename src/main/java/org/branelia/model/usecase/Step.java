package org.branelia.model.usecase;

import org.eclipse.emf.common.util.EList;

public interface Step extends ScenarioItem {

	/**
	 * The extensions that branch off after this step, in order.
	 */
	EList<Extension> getExtensions();

} // Step
