package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.IProcessingTool;

public class ConfirmationActionTypeMarkerTool extends AbstractActionTypeMarker implements IProcessingTool {

	public static final String ACTION_TYPE_NAME = "Confirmation";
	
	/* (non-Javadoc)
	 * @see org.branelia.transactions.tools.actionTypeMarkers.AbstractActionTypeMarker#getVerbsTextAnnotations(org.branelia.model.text.AnnotatedText, org.branelia.model.text.TextAnnotation)
	 */
	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		return stepText.getSortedAnnotationsWithinAnnotation("ConfirmationWord", predicateInStep);
	}

	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		// The type applies only when the action's actor equals the use case's main actor; an action
		// without an actor is not marked.
		if (action.getUseCase().getMainActor().equals(action.getActor())) {
			return ACTION_TYPE_NAME;
		}
		return null;
	}
}
