/*
 * Marks actions as "Removal Action" when their predicate holds a remove word and the actor equals
 * the use case's main actor.
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;

public class RemovalActionTypesMarkerTool extends AbstractActionTypeMarker {
	
	public static final String ACTION_TYPE_NAME = "Removal Action";

	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		
		
		// A different actor, such as one named System, yields null, so the base class leaves the
		// action's type set unchanged.
		if (action.getActor().equals(action.getUseCase().getMainActor())) {
			return ACTION_TYPE_NAME;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see org.branelia.transactions.tools.actionTypeMarkers.AbstractActionTypeMarker#getVerbsTextAnnotations(org.branelia.model.text.AnnotatedText, org.branelia.model.text.TextAnnotation)
	 */
	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		return stepText.getSortedAnnotationsWithinAnnotation("RemoveWord", predicateInStep);
	}
}
