/*
 * A graph state tied to one action annotation and the id of the step that contains it.
 */
package org.branelia.transactions.tools;

import org.branelia.nlp.core.model.ActionTextAnnotation;

public class ActionState extends BaseState
{
public ActionState()
{
}

public ActionState(ActionTextAnnotation action, String stepId)
{
	this.action = action;
	this.stepId = stepId;
}

private ActionTextAnnotation action = null;

public ActionTextAnnotation getAction()
{
	return action;
}

public void setAction(ActionTextAnnotation action)
{
	this.action = action;
}

@Override
public int hashCode()
{
	// The hash uses only the action, which is consistent with equals because equal states always
	// share their action.
	if (action != null)
		return action.hashCode();
	else
		return super.hashCode();
}

@Override
public boolean equals(Object obj)
{
	// Two states are equal only when both the action and the step id match. Without an action,
	// equals returns false for every argument.
	if ((action != null) && (obj instanceof ActionState))
	{
		ActionState cmp = (ActionState)obj;
		if (action.equals(cmp.getAction()) && getStepId().equals(cmp.getStepId()))
			return true;
		else
			return false;
	}
	else
		return false;
}

}
