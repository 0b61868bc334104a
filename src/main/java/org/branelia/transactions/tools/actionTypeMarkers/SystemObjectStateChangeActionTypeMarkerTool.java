/*
 * Marks an action as a system object state change when its predicate holds a MarkWord or MakeWord
 * annotation and its actor is named "System". The two overridden hooks of AbstractActionTypeMarker
 * work together: one supplies the verb annotations found inside the predicate, the other gives the
 * type name or null.
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.ArrayList;
import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.IProcessingTool;

public class SystemObjectStateChangeActionTypeMarkerTool extends AbstractActionTypeMarker implements IProcessingTool{
	
	public static final String ACTION_TYPE_NAME = "System Object State Change";

	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {

		List<TextAnnotation> allMarkWithinPredicate = stepText.getSortedAnnotationsWithinAnnotation("MarkWord", predicateInStep);
		List<TextAnnotation> allMakeWithinPredicate = stepText.getSortedAnnotationsWithinAnnotation("MakeWord", predicateInStep);

		// Mark annotations come first, then Make ones, and the merged list is not re-sorted, so it
		// is ordered only within each group.
		List<TextAnnotation> allStateChangeAnnotations = new ArrayList<TextAnnotation>();
		allStateChangeAnnotations.addAll(allMarkWithinPredicate);
		allStateChangeAnnotations.addAll(allMakeWithinPredicate);
		
		return allStateChangeAnnotations;
	}

	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {

		if("System".equals(action.getActor().getName().getContents())){
			return ACTION_TYPE_NAME;
		}
		
		return null;
	}
	
}
