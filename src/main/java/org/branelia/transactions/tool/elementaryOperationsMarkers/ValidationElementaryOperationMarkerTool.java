/*
 * Marks an action as "Validation" only when its type set contains "Data Validation"; any other
 * set, including an empty one, gives null.
 */
package org.branelia.transactions.tool.elementaryOperationsMarkers;

import java.util.Set;

import org.branelia.model.text.AnnotatedText;

public class ValidationElementaryOperationMarkerTool extends AbstractElementaryOperationMarkerTool
{

private static final String ELEMENTARY_OPERATION_NAME = "Validation";

@Override
protected String getElementaryOperationName(AnnotatedText stepText, Set<String> actionTypesNames)
{
	for (String actionTypeName : actionTypesNames)
	{
		if ("Data Validation".equals(actionTypeName))
			return ELEMENTARY_OPERATION_NAME;
	}
	return null;
}

}
