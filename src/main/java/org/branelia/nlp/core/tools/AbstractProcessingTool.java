package org.branelia.nlp.core.tools;

import org.branelia.nlp.core.change.IScopeOfChange;

/**
 * Base of every tool: process hands its arguments to processInThisTool.
 */
public abstract class AbstractProcessingTool implements IProcessingTool
{
@Override
public void process(Object input, IScopeOfChange scopeOfChange) throws ProcessingException
{
	processInThisTool(input, scopeOfChange);
}

protected abstract void processInThisTool(Object input, IScopeOfChange scopeOfChange) throws ProcessingException;
}
