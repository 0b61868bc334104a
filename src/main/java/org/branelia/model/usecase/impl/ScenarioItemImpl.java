/*
 * Stores the number and description shared by steps and extensions exactly as the constructor
 * receives them, with no checks; StepImpl and ExtensionImpl add the extension list and the nested
 * scenario.
 */
package org.branelia.model.usecase.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.branelia.model.text.AnnotatedText;
import org.branelia.model.usecase.ScenarioItem;

public abstract class ScenarioItemImpl extends EObjectImpl implements ScenarioItem {

	protected String number;

	protected AnnotatedText description;

	protected ScenarioItemImpl(String number, AnnotatedText description) {
		super();
		this.number = number;
		this.description = description;
	}

	public String getNumber() {
		return number;
	}

	public AnnotatedText getDescription() {
		return description;
	}

} // ScenarioItemImpl
