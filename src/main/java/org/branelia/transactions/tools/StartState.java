/*
 * A fixed initial state whose step id is always "start".
 */
package org.branelia.transactions.tools;

public class StartState extends BaseState
{
public StartState()
{
	stepId = "start";
}
}
