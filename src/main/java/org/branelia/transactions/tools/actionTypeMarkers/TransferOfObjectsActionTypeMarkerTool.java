/*
 * Marks an action as Transfer of Objects when its predicate holds a TransferWord annotation and
 * its actor equals the main actor of the action's use case.
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;

public class TransferOfObjectsActionTypeMarkerTool extends AbstractActionTypeMarker{

	public static final String ACTION_TYPE_NAME = "Transfer of Objects";

	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		return stepText.getSortedAnnotationsWithinAnnotation("TransferWord", predicateInStep);
	}

	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		// Actors are compared as objects with equals, not by name.
		if(action.getActor().equals(action.getUseCase().getMainActor())){
			return ACTION_TYPE_NAME;
		}
		
		return null;
	}
	
}
