/*
 * Marks actions as "Saving Data" when their predicate holds a store word and the action's actor
 * equals the use case's main actor.
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.IProcessingTool;

public class SavingDataActionTypesMarkerTool extends AbstractActionTypeMarker implements IProcessingTool {

	public static final String ACTION_TYPE_NAME = "Saving Data";
	
	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		// A null result tells the base class to leave the action's type set as it is.
		if (action.getActor().equals(action.getUseCase().getMainActor())) {
			return ACTION_TYPE_NAME;
		}
		return null;
	}

	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		return stepText.getSortedAnnotationsWithinAnnotation("StoreWord", predicateInStep);
	}

}
