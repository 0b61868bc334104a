/*
 * Renders a use case state machine as Graphviz DOT text. The constructor collects the use case's
 * TransactionAnnotation objects in annotation order. getGraphvizString then walks each scenario
 * pair by pair, turning each step into an arc and each action state into a record node. That
 * node's label lists the action type, elementary operation, transaction number and transaction
 * types, the last two looked up in the collected list. Extension states become arc labels rather
 * than nodes.
 */
package org.branelia.transactions.tools.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.branelia.model.annotation.Annotation;
import org.branelia.model.transactions.TransactionAnnotation;
import org.branelia.model.usecase.UseCase;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.transactions.tools.ActionState;
import org.branelia.transactions.tools.EndState;
import org.branelia.transactions.tools.ExtensionState;
import org.branelia.transactions.tools.SingleUseCaseScenario;
import org.branelia.transactions.tools.StartState;
import org.branelia.transactions.tools.State;
import org.branelia.transactions.tools.UseCaseStateMachine;

public class GraphVizUCConverter 
{

	private UseCaseStateMachine 	ucStateMachine 			= null;
	/**
	 * Filled once by the constructor; a transaction's 1-based position here is the number shown in
	 * node labels.
	 */
	private List<TransactionAnnotation> transactions 	= new ArrayList<TransactionAnnotation>();
	
	
	public GraphVizUCConverter(UseCase useCase) {
		this(new UseCaseStateMachine(useCase));
	}
	
	public GraphVizUCConverter(UseCaseStateMachine ucStateMachine)
	{
		this.ucStateMachine = ucStateMachine;
		UseCase uc = ucStateMachine.getUseCase();
		for (Annotation ann : uc.getAnnotations()) 
		{
			if (ann instanceof TransactionAnnotation)
			{
				this.transactions.add((TransactionAnnotation) ann);
			}
		}			
	}
		
	/**
	 * When uniqueArcs is true, identical arc lines are merged and sorted by their text; otherwise
	 * each consecutive state pair of every scenario keeps its own line, repeats included.
	 */
	public String getGraphvizString(boolean uniqueArcs)
	{
		List<String> arcs = new ArrayList<String>();
		// As a set, it declares a node met in several scenarios only once, but only if its label
		// string is identical; its output order is not fixed.
		Set<String> nodesDeclaration = new HashSet<String>();
		
		for(SingleUseCaseScenario scenario : ucStateMachine.getScenarios()){
			
			// Stops one short of the end because each pass pairs state i with state i+1, so a
			// scenario with fewer than two states yields no arcs.
			for(int i=0; i<scenario.size()-1; i++){
				String current = "";
				String next = "";
				String options = "";
				
				State currentNode = scenario.get(i);
				State nextNode = scenario.get(i+1);
				
				if(currentNode instanceof StartState){
					current = "start";
				}else if(currentNode instanceof ActionState){
					// The node id is the step text itself, so two actions with identical text
					// share one node.
					current = prepareActionForGraphViz((ActionState) currentNode);
				}
				if(nextNode instanceof EndState){
					next = "end";
				}else if(nextNode instanceof ActionState){
					next = prepareActionForGraphViz((ActionState) nextNode);
				}else if(nextNode instanceof ExtensionState){
					// With step id 2a and description "User cancels", the arc label reads [2a User
					// cancels].
					options = " [label=\"["+
							nextNode.getStepId()+" "+
							((ExtensionState)nextNode).getExtension().getDescription().getContents()+"]\", fontname=\"Arial\" fontsize=12]";
					
					// skip the extension state; the arc goes straight to the state after it,
					// labelled with the extension
					i++;
					// After this step and the loop's own increment, the state following the
					// extension becomes the next current state, so an extension state is never the
					// source of an arc.
					nextNode = scenario.get(i+1);
					
					// The state after the extension is an action state or the end state.
					if(nextNode instanceof ActionState)
						next = prepareActionForGraphViz((ActionState) nextNode);
					else if(nextNode instanceof EndState)
						next = "end";
					
				}
				
				String currentId = "\""+current+"\"";
				String nextId = "\""+next+"\"";
				
				
				String activityType = "not recognized"; 
				String elementaryOperationType = "none";
				String transactionNo = "none";
				String transactionType = "TransTypes:none";
				if (currentNode instanceof ActionState)
				{
					ActionTextAnnotation action = ((ActionState) currentNode).getAction();
					
					// A missing action and a missing type feature both yield "not recognized", and
					// the ActionType: prefix is added after that.
					activityType = action != null && action.getFeatureAsString("type") != null ? 
                                                            (action.getFeatureAsString("type")) : "not recognized";
					activityType = "ActionType:" + activityType;
					elementaryOperationType = action != null && action.getFeatureAsString("elementaryOperation") != null ? 
                                                                    (action.getFeatureAsString("elementaryOperation")) : "none";
					elementaryOperationType = "ElementaryOp:" + elementaryOperationType;

					transactionNo = findTransactionNumber(action);
					transactionType = findTransactionType(action);

					// The braces and bars make a Graphviz record whose fields stack vertically:
					// step text, action type, elementary operation, transaction number and
					// transaction types.
					String label = "[label=\"{" + current + " | " + activityType + " | " + elementaryOperationType + 
					               	" | " + transactionNo + " | " + transactionType + "}\", shape=record] ";					
					
					nodesDeclaration.add(currentId + " "+ label);
				}

				// The next node is declared as well, so a scenario's last action, which is never a
				// current node, still gets its record.
				if (nextNode instanceof ActionState)
				{
					ActionTextAnnotation action = ((ActionState) nextNode).getAction();
					
					activityType = action != null && action.getFeatureAsString("type") != null ? 
                                                             (action.getFeatureAsString("type")) : "not recognized";
                    activityType = "ActionType:" + activityType;
					elementaryOperationType = action != null && action.getFeatureAsString("elementaryOperation") != null ? 
							 (action.getFeatureAsString("elementaryOperation")) : "none";
					elementaryOperationType = "ElementaryOp:" + elementaryOperationType;
					transactionNo = findTransactionNumber(action);
					transactionType = findTransactionType(action);

					String label = "[label=\"{" + next + " | " + activityType + " | " + elementaryOperationType + 
								 	" | " + transactionNo + " | " + transactionType + "}\", shape=record] ";

					nodesDeclaration.add(nextId + " " + label);
				}					
				
				arcs.add(currentId+" -> "+nextId+options+"\n");
			}
		}
		
		if(uniqueArcs){
			Set<String> set = new TreeSet<String>();
			set.addAll(arcs);
			
			arcs.clear();
			arcs.addAll(set);
		}
		
		StringBuffer res = new StringBuffer();
				
		// Spaces and dots are not allowed in an unquoted DOT id, so "UC 1.2" becomes UC_1_2; the
		// raw id is kept in the visible label.
		String ucName = this.ucStateMachine.getUseCase().getId().replaceAll("[. ]", "_");
		res.append("digraph "+ucName+" {\n");
		res.append("label=\""+this.ucStateMachine.getUseCase().getId() + ": " + 
				this.ucStateMachine.getUseCase().getName().getContents() + "\"; \n");
		res.append("labelloc=\"t\"; \n");
		res.append("labeljust=\"l\"; \n");
		res.append("node [shape=rectangle, style=rounded, fontname=\"Arial\"];"+"\n");
		res.append("start [label=\"\", shape=circle, color=black, bgcolor=black, style=filled];"+"\n");
		res.append("end [label=\"\", shape=doublecircle, color=black, bgcolor=black, style=filled];"+"\n");
		
		for(String declaration : nodesDeclaration){
			res.append(declaration+"\n");
		}
		res.append("\n");
		
		for(String line : arcs){
			res.append(line);
		}
		res.append("}");
		
		return res.toString();		
	}
	
	/**
	 * Returns "Transaction #" plus the 1-based index of the first collected transaction that
	 * contains the action. With three transactions and the action only in the second, the result
	 * is "Transaction #2"; if no transaction contains it, the result is "none".
	 */
	private String findTransactionNumber(ActionTextAnnotation action)
	{
		String result = "none";
		for (int i = 0; i < this.transactions.size(); ++i)
		{
			TransactionAnnotation trans = this.transactions.get(i);
			if (trans.getActions().contains(action))
			{
				result = "Transaction #" + (i + 1); 
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Uses the same first-match search as findTransactionNumber, so both fields describe the same
	 * transaction; the type collection appears through its toString.
	 */
	private String findTransactionType(ActionTextAnnotation action)
	{
		String result = "TransTypes:none";
		for (int i = 0; i < this.transactions.size(); ++i)
		{
			TransactionAnnotation trans = this.transactions.get(i);
			if (trans.getActions().contains(action))
			{
				result = "TransTypes:" + trans.getTransactionTypes().toString(); 
				break;
			}
		}
		
		return result;
	}
	
	private String prepareActionForGraphViz(ActionState node) 
	{
		ActionTextAnnotation action = node.getAction();
		// Joins the step id, actor name, predicate text and complement text with spaces. Angle
		// brackets are removed because they mark port names inside the Graphviz record labels
		// where this text is placed.
		return node.getStepId() + " "+ 
				action.getActor().getName().getContents() + " "+ 
				action.getPredicate().getFeatureAsString("string") + " "+ 
				action.getComplacementPhrase().getFeatureAsString("string").replaceAll("<", "").replaceAll(">", "");
	}

	@Override
	public String toString() {
		return this.getGraphvizString(true);
	}

					
}
