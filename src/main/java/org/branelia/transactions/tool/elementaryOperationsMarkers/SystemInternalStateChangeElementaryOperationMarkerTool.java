/*
 * Maps eleven system-side action types to the "System Internal State Change" operation; the first
 * matching type returns the name, and a set with none of them gives null.
 */
package org.branelia.transactions.tool.elementaryOperationsMarkers;

import java.util.Set;

import org.branelia.model.text.AnnotatedText;

public class SystemInternalStateChangeElementaryOperationMarkerTool extends AbstractElementaryOperationMarkerTool
{
private static final String ELEMENTARY_OPERATION_NAME = "System Internal State Change";

@Override
protected String getElementaryOperationName(AnnotatedText stepText, Set<String> actionTypesNames)
{
	for (String actionTypeName : actionTypesNames)
	{
		// Names here carry the "System" prefix, so {"System Search"} matches while a plain
		// "Search" does not, since that one belongs to the Request tool.
		if ("System Processes Object".equals(actionTypeName) ||
				"System Object State Change".equals(actionTypeName) ||
				"System Update".equals(actionTypeName) ||
				"System Links Objects".equals(actionTypeName) ||
				"System Stores Object".equals(actionTypeName) ||
				"System Removes Object".equals(actionTypeName) ||
				"System Produces Object".equals(actionTypeName) ||
				"System Creates Object".equals(actionTypeName) ||
				"Launch".equals(actionTypeName) ||
				"System Transfer of Objects".equals(actionTypeName) ||
				"System Search".equals(actionTypeName))
			return ELEMENTARY_OPERATION_NAME;
	}
	return null;
}

}
