/*
 * A graph state for a use-case extension, with its step id taken from the extension's number.
 */
package org.branelia.transactions.tools;

import org.branelia.model.usecase.Extension;

public class ExtensionState extends BaseState
{

private Extension extension = null;

public Extension getExtension()
{
	return extension;
}

public void setExtension(Extension extension)
{
	this.extension = extension;
}

public ExtensionState(Extension extension)
{
	this.extension = extension;
	// A null extension throws NullPointerException here.
	stepId = extension.getNumber();
}

@Override
public boolean equals(Object obj)
{
	// Both the extension and the step id must match. hashCode is inherited and built from the step
	// id, which equal states share.
	if ((extension != null) && (obj instanceof ExtensionState))
	{
		ExtensionState cmp = (ExtensionState)obj;
		if (extension.equals(cmp.getExtension()) && getStepId().equals(cmp.getStepId()))
			return true;
		else
			return false;
	}
	else
		return false;
}

}
