/*
 * A plain ArrayList of states with no behavior of its own.
 */
package org.branelia.transactions.tools;

import java.util.ArrayList;

public class SingleUseCaseScenario extends ArrayList<State>
{

private static final long serialVersionUID = 1L;

}
