/*
 * Marks an action as System Transfer of Objects when its predicate holds a TransferWord annotation
 * and its actor is named "System".
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.IProcessingTool;

public class SystemTransferOfObjectsActionTypeMarkerTool extends AbstractActionTypeMarker implements IProcessingTool{
	
	public static final String ACTION_TYPE_NAME = "System Transfer of Objects";

	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		// Searches for the same TransferWord annotation as TransferOfObjectsActionTypeMarkerTool,
		// so the two markers differ only in their actor check.
		return stepText.getSortedAnnotationsWithinAnnotation("TransferWord", predicateInStep);
	}

	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		// Like the other System markers, the actor must be named "System".
		if ("System".equals(action.getActor().getName().getContents())) {
			return ACTION_TYPE_NAME;
		}
		return null;
	}
	
}
