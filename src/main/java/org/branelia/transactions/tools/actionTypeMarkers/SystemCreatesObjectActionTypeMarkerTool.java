/*
 * Marks actions as "System Creates Object" when their predicate holds a create word and the actor
 * is named exactly System.
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.IProcessingTool;

public class SystemCreatesObjectActionTypeMarkerTool extends AbstractActionTypeMarker implements IProcessingTool {

	public static final String ACTION_TYPE_NAME = "System Creates Object";
	
	/* (non-Javadoc)
	 * @see org.branelia.transactions.tools.actionTypeMarkers.AbstractActionTypeMarker#getVerbsTextAnnotations(org.branelia.model.text.AnnotatedText, org.branelia.model.text.TextAnnotation)
	 */
	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		return stepText.getSortedAnnotationsWithinAnnotation("CreateWord", predicateInStep);
	}

	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		// Checks for a missing actor before reading its name, so actor-less actions get null. This
		// is the System counterpart of CreationActionTypesMarkerTool, which uses the same create
		// words but tests the main actor.
		if (action.getActor() != null && "System".equals(action.getActor().getName().getContents())) {
			return ACTION_TYPE_NAME;
		}
		return null;
	}

}
