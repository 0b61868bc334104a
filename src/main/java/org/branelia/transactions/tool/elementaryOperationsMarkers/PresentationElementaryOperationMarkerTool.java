/*
 * Returns "Presentation" as soon as any type name matches one of its three names, so the result
 * does not depend on set order.
 */
package org.branelia.transactions.tool.elementaryOperationsMarkers;

import java.util.Set;

import org.branelia.model.text.AnnotatedText;

/**
 * Marks actions typed "Presentation", "Question" or "Presentation of Confirmation" as Presentation.
 */
public class PresentationElementaryOperationMarkerTool extends AbstractElementaryOperationMarkerTool
{
    private static final String ELEMENTARY_OPERATION_NAME = "Presentation";

    @Override
    protected String getElementaryOperationName(AnnotatedText stepText, Set<String> actionTypesNames)
    {
        // For example {"Search", "Question"} gives "Presentation", while {"Search"} or an empty
        // set gives null.
        for (String actionTypeName : actionTypesNames) {
            if (ELEMENTARY_OPERATION_NAME.equals(actionTypeName) || "Question".equals(actionTypeName) || "Presentation of Confirmation".equals(actionTypeName)) {
                return ELEMENTARY_OPERATION_NAME;
            }
        }
        return null;
    }

}
