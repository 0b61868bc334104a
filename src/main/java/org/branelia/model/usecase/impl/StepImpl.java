/*
 * A step with its number and description from ScenarioItemImpl and an extension list that starts
 * empty; callers add extensions to the returned live list, and duplicates are ignored.
 */
package org.branelia.model.usecase.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.branelia.model.text.AnnotatedText;
import org.branelia.model.usecase.Extension;
import org.branelia.model.usecase.Step;

public class StepImpl extends ScenarioItemImpl implements Step {

	protected EList<Extension> extensions = new UniqueEList<Extension>();

	public StepImpl(String number, AnnotatedText description) {
		super(number, description);
	}

	public EList<Extension> getExtensions() {
		return extensions;
	}

} // StepImpl
