/*
 * Marks an action as "Choice of option" when its predicate holds an instruct or choose word and
 * one of the action's objects reads exactly option, action, options or actions.
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.ArrayList;
import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.IProcessingTool;

public class ChoiceOfOptionActionTypeMarkerTool extends AbstractActionTypeMarker implements IProcessingTool {

	public static final String ACTION_TYPE_NAME = "Choice of option";
	
	/* (non-Javadoc)
	 * @see org.branelia.transactions.tools.actionTypeMarkers.AbstractActionTypeMarker#getVerbsTextAnnotations(org.branelia.model.text.AnnotatedText, org.branelia.model.text.TextAnnotation)
	 */
	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		// Both lists are merged, instruct words first. The order does not change the outcome,
		// because the name chosen depends only on the action, not on which verb triggered it.
		List<TextAnnotation> allChooseWithinAction = stepText.getSortedAnnotationsWithinAnnotation("ChooseWord", predicateInStep);
		List<TextAnnotation> allInstructWithinAction = stepText.getSortedAnnotationsWithinAnnotation("InstructWord", predicateInStep);
		List<TextAnnotation> allChoiceOfOptionAnnotations = new ArrayList<TextAnnotation>();
		
		allChoiceOfOptionAnnotations.addAll(allInstructWithinAction);
		allChoiceOfOptionAnnotations.addAll(allChooseWithinAction);
		return allChoiceOfOptionAnnotations;
	}

	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		// look for the word option/action/options/actions
		List<TextAnnotation> allObjectsWithinAction = stepText.getSortedAnnotationsWithinAnnotation("Object", action);
		for (TextAnnotation object : allObjectsWithinAction) {
			// Cuts the object's text from the step contents by offset and length and compares it
			// case-sensitively, so "Options" does not match. The first matching object returns the
			// name, and an action whose only object is e.g. "menu" gets null.
			String objectText = stepText.getContents().substring(object.getOffset(), object.getOffset() + object.getLength());
			if ("option".equals(objectText) || "action".equals(objectText) || "options".equals(objectText) || "actions".equals(objectText)) {
				return ACTION_TYPE_NAME;
			}
		}
		
		return null;
	}

}
