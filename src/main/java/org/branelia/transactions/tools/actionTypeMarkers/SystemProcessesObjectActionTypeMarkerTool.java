/*
 * Marks an action as System Processes Object when its predicate holds a PerformWord annotation and
 * its actor is named "System".
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.IProcessingTool;

public class SystemProcessesObjectActionTypeMarkerTool extends AbstractActionTypeMarker implements IProcessingTool{
	
	public static final String ACTION_TYPE_NAME = "System Processes Object";

	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		return stepText.getSortedAnnotationsWithinAnnotation("PerformWord", predicateInStep);
	}

	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action)
	{
		// With the literal on the left, name contents of null give false, so the method returns
		// null instead of throwing.
		if("System".equals(action.getActor().getName().getContents())){
			return ACTION_TYPE_NAME;
		}
		
		return null;
	}
	
}
