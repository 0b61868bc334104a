/*
 * Maps ten user-side action types to the "Request" operation; the first matching type returns the
 * name, and a set with none of them gives null.
 */
package org.branelia.transactions.tool.elementaryOperationsMarkers;

import java.util.Set;

import org.branelia.model.text.AnnotatedText;

public class RequestElementaryOperationMarkerTool extends AbstractElementaryOperationMarkerTool
{

/**
 * This constant is public, unlike the names in the other marker tools.
 */
public static final String ELEMENTARY_OPERATION_NAME = "Request";

@Override
protected String getElementaryOperationName(AnnotatedText stepText, Set<String> actionTypesNames)
{
	for (String actionTypeName : actionTypesNames)
	{
		// For example {"Search"} gives "Request", but {"System Search"} does not, because matching
		// is by exact string.
		if ("Choice of option".equals(actionTypeName) ||
				"Saving Data".equals(actionTypeName) ||
				"Confirmation".equals(actionTypeName) ||
				"Search".equals(actionTypeName) ||
				"Modification".equals(actionTypeName) ||
				"Creation Action".equals(actionTypeName) ||
				"Removal Action".equals(actionTypeName) ||
				"Linking Action".equals(actionTypeName) ||
				"Retrieve".equals(actionTypeName) ||
				"Transfer of Objects".equals(actionTypeName))
			return ELEMENTARY_OPERATION_NAME;
	}
	return null;
}

}
