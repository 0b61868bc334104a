/*
 * Marks actions as "Linking Action" when their predicate holds a link word and the actor equals
 * the use case's main actor.
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.List;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.nlp.core.model.ActionTextAnnotation;

public class LinkingActionTypesMarkerTool extends AbstractActionTypeMarker {
	public static final String ACTION_TYPE_NAME = "Linking Action";

	/* (non-Javadoc)
	 * @see org.branelia.transactions.tools.actionTypeMarkers.AbstractActionTypeMarker#getVerbsTextAnnotations(org.branelia.model.text.AnnotatedText, org.branelia.model.text.TextAnnotation)
	 */
	@Override
	protected List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep) {
		// LinkWord annotations also drive SystemLinksObjectActionTypeMarkerTool, which marks the
		// System-actor case with a different name.
		return stepText.getSortedAnnotationsWithinAnnotation("LinkWord", predicateInStep);
	}

	@Override
	public String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action) {
		// The actor's own equals method decides the match against the main actor.
		if (action.getActor().equals(action.getUseCase().getMainActor())) {
			return ACTION_TYPE_NAME;
		}
		return null;
	}
	
}
