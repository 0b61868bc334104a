/*
 * Marks actions whose predicate holds a create word as "Creation Action", but only when the
 * action's actor equals the use case's main actor.
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;

public class CreationActionTypesMarkerTool extends AbstractActionTypeMarker {
	public static final String ACTION_TYPE_NAME = "Creation Action";
	
	/* (non-Javadoc)
	 * @see org.branelia.transactions.tools.actionTypeMarkers.AbstractActionTypeMarker#getVerbsTextAnnotations(org.branelia.model.text.AnnotatedText, org.branelia.model.text.TextAnnotation)
	 */
	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		// The same create words also drive SystemCreatesObjectActionTypeMarkerTool, which instead
		// requires the actor to be named System.
		return stepText.getSortedAnnotationsWithinAnnotation("CreateWord", predicateInStep);
	}

	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		// must have a main actor and must be the same as the main actor
		if (action.getUseCase().getMainActor().equals(action.getActor())) {
			return ACTION_TYPE_NAME;
		}
		return null;
	}
	
}
