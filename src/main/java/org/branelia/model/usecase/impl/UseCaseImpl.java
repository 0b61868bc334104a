/*
 * Holds a use case's id, name, main actor, main scenario and whole-case annotations; the
 * constructor takes the first three, while the scenario and the annotation list start empty and
 * are filled through their getters by callers and tools.
 */
package org.branelia.model.usecase.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.branelia.model.annotation.Annotation;
import org.branelia.model.text.AnnotatedText;
import org.branelia.model.usecase.Actor;
import org.branelia.model.usecase.Scenario;
import org.branelia.model.usecase.UseCase;

public class UseCaseImpl extends EObjectImpl implements UseCase {

	protected String id;

	protected AnnotatedText name;

	protected Actor mainActor;

	/**
	 * Each use case gets its own scenario object, so the main scenario is non-null from
	 * construction.
	 */
	protected Scenario mainScenario = new ScenarioImpl();

	/**
	 * Adding the same annotation twice leaves a single entry.
	 */
	protected EList<Annotation> annotations = new UniqueEList<Annotation>();

	/**
	 * A use case with an empty main scenario, to which the caller adds the steps.
	 */
	public UseCaseImpl(String id, AnnotatedText name, Actor mainActor) {
		super();
		this.id = id;
		this.name = name;
		this.mainActor = mainActor;
	}

	public String getId() {
		return id;
	}

	public AnnotatedText getName() {
		return name;
	}

	public Actor getMainActor() {
		return mainActor;
	}

	public Scenario getMainScenario() {
		return mainScenario;
	}

	public EList<Annotation> getAnnotations() {
		return annotations;
	}

} // UseCaseImpl
