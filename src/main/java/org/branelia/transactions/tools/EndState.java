/*
 * A fixed terminal state whose step id is always "end".
 */
package org.branelia.transactions.tools;

public class EndState extends BaseState
{
public EndState()
{
	stepId = "end";
}
}
