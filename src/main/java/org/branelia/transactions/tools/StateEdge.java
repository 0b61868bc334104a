/*
 * A directed link between two states, with equality, hashing and toString built from both ends.
 */
package org.branelia.transactions.tools;

public class StateEdge implements Comparable
{
    public State from;
    public State to;

    public StateEdge(State from, State to)
    {
	this.from = from;
	this.to = to;
    }

    public boolean equals(Object obj)
    {
	if (obj instanceof StateEdge)
	{
	    StateEdge cmpEdge = (StateEdge) obj;
	    if (from.equals(cmpEdge.from) && to.equals(cmpEdge.to))
		return true;
	    else
		return false;
	}
	else
	    return false;
    }

    public int hashCode()
    {
	// The 31 multiplier makes order matter, so swapping from and to usually changes the hash.
	return 31 * from.hashCode() + to.hashCode();
    }

    @Override
    public int compareTo(Object obj)
    {
	if (obj instanceof StateEdge)
	{
	    StateEdge cmpEdge = (StateEdge) obj;
	    // Gives 0 for an edge equal at both ends and -1 for any other edge; a non-edge argument
	    // gives 1.
	    return (from.equals(cmpEdge.from) && to.equals(cmpEdge.to)) ? 0 : -1;
	}
	else
	    return 1;
    }

    public String toString()
    {
	return from + " -> " + to;
    }
}
