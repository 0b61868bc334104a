/*
 * Marks actions of the actor named System as "Data Validation" when their predicate holds a
 * validation word or validation verb.
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.ArrayList;
import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.IProcessingTool;

public class DataValidationActionTypeMarkerTool extends AbstractActionTypeMarker implements IProcessingTool {

	public static final String ACTION_TYPE_NAME = "Data Validation";
	
	/* (non-Javadoc)
	 * @see org.branelia.transactions.tools.actionTypeMarkers.AbstractActionTypeMarker#getVerbsTextAnnotations(org.branelia.model.text.AnnotatedText, org.branelia.model.text.TextAnnotation)
	 */
	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		// Both annotation kinds are gathered into one list so either can trigger the mark. A span
		// tagged as both appears twice, which only adds the same name to the type set again, where
		// the set keeps it once.
		List<TextAnnotation> allValidationTextAnnotation = new ArrayList<TextAnnotation>();
		allValidationTextAnnotation.addAll(stepText.getSortedAnnotationsWithinAnnotation("ValidationWord", predicateInStep));
		allValidationTextAnnotation.addAll(stepText.getSortedAnnotationsWithinAnnotation("ValidationVerb", predicateInStep));
		return allValidationTextAnnotation;
	}

	/**
	 * The triggering verb is not passed in, so the result depends only on the action's actor.
	 */
	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		// the actor must be the system
		if ("System".equals(action.getActor().getName().getContents())) {
			return ACTION_TYPE_NAME;
		}
		return null;
	}

}
