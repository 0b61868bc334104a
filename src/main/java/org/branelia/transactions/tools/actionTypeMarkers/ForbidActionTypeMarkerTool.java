/*
 * Marks every action whose predicate holds a forbid word as "Forbid", with no condition on actor
 * or objects.
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.IProcessingTool;

public class ForbidActionTypeMarkerTool extends AbstractActionTypeMarker implements IProcessingTool {

	public static final String ACTION_TYPE_NAME = "Forbid";
	
	/* (non-Javadoc)
	 * @see org.branelia.transactions.tools.actionTypeMarkers.AbstractActionTypeMarker#getVerbsTextAnnotations(org.branelia.model.text.AnnotatedText, org.branelia.model.text.TextAnnotation)
	 */
	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		return stepText.getSortedAnnotationsWithinAnnotation("ForbidWord", predicateInStep);
	}

	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		// Always returns the name, so the only filter is in the base class: a forbid word inside
		// the predicate that contains exactly one Predicate annotation.
		return ACTION_TYPE_NAME;
	}

}
