package org.branelia.model.usecase.impl;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.usecase.Extension;
import org.branelia.model.usecase.Scenario;

public class ExtensionImpl extends ScenarioItemImpl implements Extension {

	protected Scenario scenario = new ScenarioImpl();

	/**
	 * An extension with an empty scenario, to which the caller adds the steps.
	 */
	public ExtensionImpl(String number, AnnotatedText description) {
		super(number, description);
	}

	public Scenario getScenario() {
		return scenario;
	}

} // ExtensionImpl
