/*
 * Contract for a node in a graph of steps: each state has a step id and mutable sets of the states
 * that follow it and precede it.
 */
package org.branelia.transactions.tools;

import java.util.Set;

public interface State
{
public Set<State> getFollowingStates();

public void setFollowingStates(Set<State> followingStates);

public Set<State> getPrecedingStates();

public void setPrecedingStates(Set<State> precedingStates);

public String getStepId();

public void setStepId(String stepId);
}
