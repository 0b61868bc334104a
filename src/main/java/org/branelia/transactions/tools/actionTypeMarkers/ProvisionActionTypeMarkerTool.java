/*
 * Marks actions as "Provision" when their predicate holds a provide word and at least one of their
 * objects is something other than option, action, options or actions.
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.IProcessingTool;

public class ProvisionActionTypeMarkerTool extends AbstractActionTypeMarker implements IProcessingTool {

	public static final String ACTION_TYPE_NAME = "Provision";
	
	/* (non-Javadoc)
	 * @see org.branelia.transactions.tools.actionTypeMarkers.AbstractActionTypeMarker#getVerbsTextAnnotations(org.branelia.model.text.AnnotatedText, org.branelia.model.text.TextAnnotation)
	 */
	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		return stepText.getSortedAnnotationsWithinAnnotation("ProvideWord", predicateInStep);
	}

	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		// look for an object other than option/action/options/actions
		List<TextAnnotation> allObjectsWithinAction = stepText.getSortedAnnotationsWithinAnnotation("Object", action);
		for (TextAnnotation object : allObjectsWithinAction) {
			// Takes the object's text by offset and length and compares it exactly, the reverse of
			// the test in ChoiceOfOptionActionTypeMarkerTool. For example, objects "options" and
			// "invoice" give the name because of "invoice", while only "options", or no objects at
			// all, give null.
			String objectText = stepText.getContents().substring(object.getOffset(), object.getOffset() + object.getLength());
			if (!"option".equals(objectText) && !"action".equals(objectText) && !"options".equals(objectText) && !"actions".equals(objectText)) {
				return ACTION_TYPE_NAME;
			}
		}
		return null;
	}

}
