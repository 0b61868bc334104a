/*
 * An "Action" text annotation that also records its use case, its actor and its predicate and
 * complacementPhrase annotations, all passed in by the creator; the superclass constructor fixes
 * the type string and attaches the annotation to the text.
 */
package org.branelia.nlp.core.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.model.text.impl.TextAnnotationImpl;
import org.branelia.model.usecase.Actor;
import org.branelia.model.usecase.UseCase;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.model.ModelPackage;

public class ActionTextAnnotationImpl extends TextAnnotationImpl implements ActionTextAnnotation {

	protected UseCase useCase;

	protected Actor actor;

	protected TextAnnotation predicate;

	protected TextAnnotation complacementPhrase;

	/**
	 * Annotates the span as an "Action" of the use case, done by the actor.
	 */
	public ActionTextAnnotationImpl(AnnotatedText text, int offset, int length, UseCase useCase, Actor actor, TextAnnotation predicate, TextAnnotation complacementPhrase) {
		super(text, "Action", offset, length);
		this.useCase = useCase;
		this.actor = actor;
		this.predicate = predicate;
		this.complacementPhrase = complacementPhrase;
	}

	/**
	 * The ActionTextAnnotation EClass has Annotation as supertype, so reflective access by feature
	 * id still reaches AnnotationImpl's switches.
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getActionTextAnnotation();
	}

	public Actor getActor() {
		return actor;
	}

	public TextAnnotation getPredicate() {
		return predicate;
	}

	public TextAnnotation getComplacementPhrase() {
		return complacementPhrase;
	}

	public UseCase getUseCase() {
		return useCase;
	}

	/**
	 * Throws NullPointerException when the use case or its main actor is null; in the example,
	 * step 1's Customer action gives true and step 2's System action false.
	 */
	public boolean isMainActorAction() {
		return useCase.getMainActor().equals(actor);
	}

} // ActionTextAnnotationImpl
