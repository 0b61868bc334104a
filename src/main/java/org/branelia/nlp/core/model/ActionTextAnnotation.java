package org.branelia.nlp.core.model;

import org.branelia.model.text.TextAnnotation;
import org.branelia.model.usecase.Actor;
import org.branelia.model.usecase.UseCase;

/**
 * An "Action" text annotation: who does what to which object, within a step of a use case.
 */
public interface ActionTextAnnotation extends TextAnnotation {

	Actor getActor();

	/**
	 * The "Predicate" annotation of the action, in the same text.
	 */
	TextAnnotation getPredicate();

	/**
	 * The annotation of what completes the predicate, usually its object.
	 */
	TextAnnotation getComplacementPhrase();

	UseCase getUseCase();

	/**
	 * True when the action's actor is the main actor of its use case.
	 */
	boolean isMainActorAction();

} // ActionTextAnnotation
