/*
 * Marks actions as "Launch" when their predicate holds a launch word and the acting actor's name
 * is exactly "System".
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.IProcessingTool;

public class LaunchActionTypeMarkerTool extends AbstractActionTypeMarker implements IProcessingTool {

	public static final String ACTION_TYPE_NAME = "Launch";
	
	/* (non-Javadoc)
	 * @see org.branelia.transactions.tools.actionTypeMarkers.AbstractActionTypeMarker#getVerbsTextAnnotations(org.branelia.model.text.AnnotatedText, org.branelia.model.text.TextAnnotation)
	 */
	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		return stepText.getSortedAnnotationsWithinAnnotation("LaunchWord", predicateInStep);
	}

	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		// The match is on the actor's name text, case-sensitive, not on the use case's main actor,
		// so an actor named "system" gets null.
		if ("System".equals(action.getActor().getName().getContents())) {
			return ACTION_TYPE_NAME;
		}
		return null;
	}

}
