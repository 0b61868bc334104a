/*
 * Adds action type names to the Action annotations of a use case step: for each action the
 * subclass picks verb annotations inside the action's predicate, and for each verb holding exactly
 * one Predicate annotation the subclass's getActionTypeName may supply a name. Names are gathered
 * in a Set under the action's "type" feature, which every concrete marker reuses, so each marker
 * adds to what earlier markers stored.
 */
package org.branelia.transactions.tools.actionTypeMarkers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.model.usecase.ScenarioItem;
import org.branelia.model.usecase.Step;
import org.branelia.nlp.core.change.IScopeOfChange;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.tools.AbstractProcessingTool;
import org.branelia.nlp.core.tools.ProcessingException;

public abstract class AbstractActionTypeMarker extends AbstractProcessingTool {

	@Override
	protected void processInThisTool(Object input, IScopeOfChange scopeOfChange) throws ProcessingException {
		// Inputs other than Step are ignored.
		if (input instanceof Step) {
			AnnotatedText stepText = ((ScenarioItem) input).getDescription();
			List<TextAnnotation> actionAnnotations = stepText.getTextAnnotations("Action").asList();
			for (TextAnnotation actionTextAnnotation : actionAnnotations) {
				ActionTextAnnotation action = (ActionTextAnnotation)actionTextAnnotation;
				TextAnnotation predicate = action.getPredicate();
				List<TextAnnotation> allVerbAnnotations = getVerbsTextAnnotations(stepText, predicate);
				for (TextAnnotation verbAnnotation : allVerbAnnotations) {
					List<TextAnnotation> allPredicateWithinVerb = stepText.getSortedAnnotationsWithinAnnotation("Predicate", verbAnnotation);
					// A verb spanning zero or two Predicate annotations is skipped.
					if (allPredicateWithinVerb.size() == 1) {
						String actionTypeName = getActionTypeName(stepText, action);
						if (actionTypeName != null) {
							Set<String> allTypes;
							// Reusing the stored set lets the feature grow, e.g. to {"Search",
							// "Retrieve"}. When several verbs of one action pass, each adds the
							// same name, and the set keeps it once.
							if (actionTextAnnotation.getFeatures().get("type") instanceof Set<?>) {
								allTypes = (Set<String>)actionTextAnnotation.getFeatures().get("type");
							} else {
								allTypes = new HashSet<String>();
							}
							allTypes.add(actionTypeName);
							actionTextAnnotation.getFeatures().put("type", allTypes);
						}
					}
				}
			}
		}
	}
	
	public abstract String getActionTypeName(AnnotatedText stepText, ActionTextAnnotation action);
	
	protected abstract List<TextAnnotation> getVerbsTextAnnotations(AnnotatedText stepText, TextAnnotation predicateInStep);
		
}
