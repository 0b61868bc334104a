package org.branelia.nlp.core.tools;

import org.branelia.nlp.core.change.IScopeOfChange;

/**
 * A tool of the pipeline: it reads its input (a use case, a step, ...) and writes its results onto
 * the model.
 */
public interface IProcessingTool
{
public void process(Object input, IScopeOfChange scopeOfChange) throws ProcessingException;
}
