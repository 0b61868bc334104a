/*
 * Marks an action as "Provision" only when its type set holds that exact, case-sensitive name; any
 * other set gives null.
 */
package org.branelia.transactions.tool.elementaryOperationsMarkers;

import java.util.Set;

import org.branelia.model.text.AnnotatedText;

public class ProvisionElementaryOperationMarkerTool extends AbstractElementaryOperationMarkerTool
{

private static final String ELEMENTARY_OPERATION_NAME = "Provision";

@Override
protected String getElementaryOperationName(AnnotatedText stepText, Set<String> actionTypesNames)
{
	for (String actionTypeName : actionTypesNames)
	{
		if (ELEMENTARY_OPERATION_NAME.equals(actionTypeName))
			return ELEMENTARY_OPERATION_NAME;
	}
	return null;
}

}
