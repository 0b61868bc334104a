package org.branelia.transactions.tools.actionTypeMarkers;

import static org.branelia.transactions.AnnotatedUseCase.action;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Set;

import org.branelia.model.usecase.Step;
import org.branelia.nlp.core.tools.IProcessingTool;
import org.branelia.transactions.AnnotatedUseCase;
import org.junit.jupiter.api.Test;

class ActionTypeMarkersTest {

	@Test
	void markerNamesTheActionWhenItsKeywordIsThePredicateAndItsActorRuleHolds() throws Exception {
		AnnotatedUseCase uc = new AnnotatedUseCase();
		Step step = uc.step("1", "Customer creates/CreateWord order. System creates/CreateWord invoice. Customer shows/ShowWord product. "
				+ "System shows product/ShowWord. Customer transfers/TransferWord money. System confirms/ConfirmationWord order. "
				+ "Order/LackOfActorBadSmell gets/CreateWord/ConfirmationWord confirmed.");

		for (IProcessingTool marker : List.of(new CreationActionTypesMarkerTool(), new SystemCreatesObjectActionTypeMarkerTool(),
				new PresentationActionTypeMarkerTool(), new TransferOfObjectsActionTypeMarkerTool(), new SystemTransferOfObjectsActionTypeMarkerTool(),
				new ConfirmationActionTypeMarkerTool(), new PresentationOfConfirmationActionTypeMarkerTool())) {
			marker.process(step, null);
		}

		// main-actor marker for the customer, System marker for the system
		assertEquals(Set.of("Creation Action"), action(step, 0).getFeature("type"));
		assertEquals(Set.of("System Creates Object"), action(step, 1).getFeature("type"));
		// wrong actor, then keyword outside the predicate
		assertNull(action(step, 2).getFeature("type"));
		assertNull(action(step, 3).getFeature("type"));
		// a transfer by the customer is not a system transfer
		assertEquals(Set.of("Transfer of Objects"), action(step, 4).getFeature("type"));
		// a confirmation shown by the system has its own name
		assertEquals(Set.of("Presentation of Confirmation"), action(step, 5).getFeature("type"));
		// an action without an actor is left unmarked
		assertNull(action(step, 6).getFeature("type"));
	}

}
