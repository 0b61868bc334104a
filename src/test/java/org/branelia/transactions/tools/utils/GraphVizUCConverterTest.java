/*
 * Checks the Graphviz DOT text that GraphVizUCConverter produces for a two-step use case with one
 * extension. Step 1 is first marked with action-type and elementary-operation markers, and then a
 * transaction finder runs over the whole use case. The test then checks the header, the record
 * node for each step with its annotations, and the arcs, including the extension arc labelled with
 * the extension. It also compares the arc count with and without unique arcs.
 */
package org.branelia.transactions.tools.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.branelia.model.usecase.Step;
import org.branelia.nlp.core.tools.IProcessingTool;
import org.branelia.transactions.AnnotatedUseCase;
import org.branelia.transactions.tool.elementaryOperationsMarkers.ProvisionElementaryOperationMarkerTool;
import org.branelia.transactions.tools.TransactionFinderToolSemanticTransactions;
import org.branelia.transactions.tools.actionTypeMarkers.ProvisionActionTypeMarkerTool;
import org.junit.jupiter.api.Test;

class GraphVizUCConverterTest {

	@Test
	void rendersTheFlowWithActionsTransactionsAndExtensions() throws Exception {
		AnnotatedUseCase uc = new AnnotatedUseCase();
		// Slash-separated tags after a word annotate it, here as a provide and create word and as
		// a business object.
		Step provide = uc.step("1", "Customer provides/ProvideWord/CreateWord order/BusinessObject.");
		Step store = uc.step("2", "System stores order.");
		uc.extension(store, "2a", "Customer cancels order.");
		// Only step 1 is marked, so step 2 later shows "not recognized" and "none".
		for (IProcessingTool marker : List.of(new ProvisionActionTypeMarkerTool(), new ProvisionElementaryOperationMarkerTool())) {
			marker.process(provide, null);
		}
		// The finder puts both steps into transaction #1 with type Create, as the node labels
		// below show.
		new TransactionFinderToolSemanticTransactions().process(uc.useCase, null);

		String dot = new GraphVizUCConverter(uc.useCase).getGraphvizString(true);

		// The graph name and title are not set in this test.
		assertTrue(dot.startsWith("digraph UC_1 {\nlabel=\"UC 1: Buy product\"; \n"), dot);
		assertTrue(dot.contains("\"1 Customer provides order\" [label=\"{1 Customer provides order | ActionType:[Provision] | ElementaryOp:[Provision]"
				+ " | Transaction #1 | TransTypes:[Create]}\", shape=record]"), dot);
		assertTrue(dot.contains("\"2 System stores order\" [label=\"{2 System stores order | ActionType:not recognized | ElementaryOp:none"
				+ " | Transaction #1 | TransTypes:[Create]}\", shape=record]"), dot);
		// the extension leads straight to the end state
		String arcs = "\"1 Customer provides order\" -> \"2 System stores order\"\n"
				+ "\"2 System stores order\" -> \"end\"\n"
				+ "\"2 System stores order\" -> \"end\" [label=\"[2a Customer cancels order.]\", fontname=\"Arial\" fontsize=12]\n"
				+ "\"start\" -> \"1 Customer provides order\"\n}";
		// The arc lines follow a blank line at the end, and the extension adds a second, labelled
		// arc from step 2 to the end.
		assertTrue(dot.endsWith("\n\n" + arcs), dot);
		// without unique arcs, the arcs both scenarios share are listed once for each
		assertEquals(6, new GraphVizUCConverter(uc.useCase).getGraphvizString(false).split(" -> ").length - 1);
	}

}
