/*
 * Common base for the nodes of a graph of steps. Each state holds its step id and the sets of
 * states linked before and after it. Identity, hashing and toString all rest on the step id alone.
 */
package org.branelia.transactions.tools;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class BaseState implements State
{
/**
 * LinkedHashSet keeps successors in the order they were added; the predecessors set is a HashSet
 * and has no order.
 */
private Set<State> followingStates = new LinkedHashSet<State>();

private Set<State> precedingStates = new HashSet<State>();

protected String stepId;

@Override
public Set<State> getFollowingStates()
{
	return followingStates;
}

@Override
public void setFollowingStates(Set<State> followingStates)
{
	this.followingStates = followingStates;
}

@Override
public Set<State> getPrecedingStates()
{
	return precedingStates;
}

@Override
public void setPrecedingStates(Set<State> precedingStates)
{
	this.precedingStates = precedingStates;
}

@Override
public String getStepId()
{
	return stepId;
}

@Override
public void setStepId(String stepId)
{
	this.stepId = stepId;
}

@Override
public String toString()
{
	return getStepId();
}

@Override
public boolean equals(Object obj)
{
	if (obj instanceof State)
	{
		State compared = (State)obj;
		// Only the step id is compared, so two states of different subclasses with the same id are
		// equal.
		return getStepId().equals(compared.getStepId());
	}
	else
		return false;
}

/**
 * Built from the step id, as equals is, so equal states land in the same bucket.
 */
@Override
public int hashCode()
{
	return getStepId().hashCode();
}

}
