/*
 * Base for tools that tag the actions of a use-case step with the elementary operation they carry
 * out. For each "Action" annotation on a Step's description that has a "type" feature, the
 * subclass maps the type names to one operation name or null. A non-null name is added to the
 * annotation's "elementaryOperation" set, so names added by other marker tools on the same
 * annotation are kept.
 */
package org.branelia.transactions.tool.elementaryOperationsMarkers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.model.usecase.ScenarioItem;
import org.branelia.model.usecase.Step;
import org.branelia.nlp.core.change.IScopeOfChange;
import org.branelia.nlp.core.tools.AbstractProcessingTool;
import org.branelia.nlp.core.tools.ProcessingException;

public abstract class AbstractElementaryOperationMarkerTool extends AbstractProcessingTool
{
@Override
protected void processInThisTool(Object input, IScopeOfChange scopeOfChange) throws ProcessingException
{
// Inputs that are not Steps are ignored without error.
if (!(input instanceof Step))
	return;

ScenarioItem scenarioItem = (ScenarioItem)input;
AnnotatedText stepText = scenarioItem.getDescription();

List<TextAnnotation> actionAnnotations = stepText.getTextAnnotations("Action").asList();
for (TextAnnotation actionTextAnnotation : actionAnnotations)
{
	// An action without a type is skipped; the remaining actions of this step are still marked.
	if (actionTextAnnotation.getFeatures().get("type") == null)
		// this action should be filtered out before
		// (maybe action type is unknown)
		continue;

	// An existing set is reused so earlier names stay in it; if the feature is missing or holds
	// something other than a Set, a new empty set is used instead.
	Set<String> allElementaryOperationsNames = null;
	if (actionTextAnnotation.getFeatures().get("elementaryOperation") instanceof Set<?>)
		allElementaryOperationsNames = (Set<String>)actionTextAnnotation.getFeatures().get("elementaryOperation");
	else
		allElementaryOperationsNames = new HashSet<String>();
	// The "type" feature is cast to Set<String>, so a non-set value there throws
	// ClassCastException.
	String elementaryOperationName = getElementaryOperationName(stepText, (Set<String>)actionTextAnnotation.getFeatures().get("type"));
	if (elementaryOperationName != null)
	{
		allElementaryOperationsNames.add(elementaryOperationName);
		// The put is what stores a newly created set; for an existing set it stores the same
		// object again. For example {"Request"} plus "Validation" becomes {"Request",
		// "Validation"}.
		actionTextAnnotation.getFeatures().put("elementaryOperation", allElementaryOperationsNames);
	}
}
}

/**
 * Returns the operation name for the given action type names, or null to leave the action
 * unmarked.
 */
protected abstract String getElementaryOperationName(AnnotatedText stepText, Set<String> actionTypesNames);

}
