/*
 * Marks actions as "Modification" when their predicate holds an update word and the action's actor
 * equals the use case's main actor.
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.IProcessingTool;

public class ModificationActionTypesMarkerTool extends AbstractActionTypeMarker implements IProcessingTool {

	public static final String ACTION_TYPE_NAME = "Modification";
	
	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		// Only the actor is checked; the triggering update word is not passed in, so every
		// qualifying word yields the same name.
		if (action.getActor().equals(action.getUseCase().getMainActor())) {
			return ACTION_TYPE_NAME;
		}
		return null;
	}

	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		return stepText.getSortedAnnotationsWithinAnnotation("UpdateWord", predicateInStep);
	}

	
}
