/*
 * Marks an action as System Search when its predicate holds a SearchWord annotation and its actor
 * is named "System".
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;

public class SystemSearchActionTypesMarkerTool extends AbstractActionTypeMarker{	
	
	public static final String ACTION_TYPE_NAME = "System Search";

	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		return stepText.getSortedAnnotationsWithinAnnotation("SearchWord", predicateInStep);
	}

	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action)
	{
		// The match is exact, so an actor with any other name gets null here.
		if("System".equals(action.getActor().getName().getContents())){
			return ACTION_TYPE_NAME;
		}
		
		return null;
	}
	
}
