/*
 * Marks actions as "Presentation of Confirmation" when their predicate holds a confirmation word
 * and the actor is named System.
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.IProcessingTool;

public class PresentationOfConfirmationActionTypeMarkerTool extends AbstractActionTypeMarker implements IProcessingTool {

	public static final String ACTION_TYPE_NAME = "Presentation of Confirmation";
	
	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		// The null check comes first, so an action without an actor returns null instead of
		// reaching getName.
		if (action.getActor() != null && "System".equals(action.getActor().getName().getContents())) {
			return ACTION_TYPE_NAME;
		}
		return null;
	}


	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		// ConfirmationWord annotations are shared with ConfirmationActionTypeMarkerTool, which
		// tests the main actor instead.
		return stepText.getSortedAnnotationsWithinAnnotation("ConfirmationWord", predicateInStep);
	}

	
}
