/*
 * Holds an actor's name text as given; ActorImpl does not override equals, which isMainActorAction
 * uses to compare actors.
 */
package org.branelia.model.usecase.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.branelia.model.text.AnnotatedText;
import org.branelia.model.usecase.Actor;

public class ActorImpl extends EObjectImpl implements Actor {

	protected AnnotatedText name;

	public ActorImpl(AnnotatedText name) {
		super();
		this.name = name;
	}

	public AnnotatedText getName() {
		return name;
	}

} // ActorImpl
