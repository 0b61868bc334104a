/*
 * Marks actions as "Retrieve" when their predicate holds a retrieve word and the actor equals the
 * use case's main actor.
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.IProcessingTool;

public class RetrieveActionTypeMarkerTool extends AbstractActionTypeMarker implements IProcessingTool {

	public static final String ACTION_TYPE_NAME = "Retrieve";
	
	/* (non-Javadoc)
	 * @see org.branelia.transactions.tools.actionTypeMarkers.AbstractActionTypeMarker#getVerbsTextAnnotations(org.branelia.model.text.AnnotatedText, org.branelia.model.text.TextAnnotation)
	 */
	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		// The base class checks each retrieve word found inside the predicate for exactly one
		// Predicate annotation before it considers this tool's name.
		return stepText.getSortedAnnotationsWithinAnnotation("RetrieveWord", predicateInStep);
	}

	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		if (action.getActor().equals(action.getUseCase().getMainActor())) {
			return ACTION_TYPE_NAME;
		}
		return null;
	}
	
}
