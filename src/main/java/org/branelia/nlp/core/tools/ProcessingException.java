package org.branelia.nlp.core.tools;

/**
 * Thrown by a tool that cannot process its input.
 */
public class ProcessingException extends Exception
{
private static final long serialVersionUID = 1L;

public ProcessingException(String message)
{
	super(message);
}
}
