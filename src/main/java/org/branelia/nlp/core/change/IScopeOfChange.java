package org.branelia.nlp.core.change;

/**
 * The part of the input that changed since the last run, which the pipeline hands to each tool.
 * The tools here process their whole input, so callers may pass null.
 */
public interface IScopeOfChange
{
}
