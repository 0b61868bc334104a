/*
 * Runs the action type markers and then the elementary operation markers over one step of seven
 * actions. It then checks the "elementaryOperation" feature that each action ends up with. The tag
 * words on the predicates come from the AnnotatedUseCase notation, and the first action carries
 * none of them.
 */
package org.branelia.transactions.tool.elementaryOperationsMarkers;

import static org.branelia.transactions.AnnotatedUseCase.action;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Set;

import org.branelia.model.usecase.Step;
import org.branelia.nlp.core.tools.IProcessingTool;
import org.branelia.transactions.AnnotatedUseCase;
import org.branelia.transactions.tools.actionTypeMarkers.ChoiceOfOptionActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.DataValidationActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.PresentationActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.PresentationOfConfirmationActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.ProvisionActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.SystemStoresObjectActionTypesMarkerTool;
import org.junit.jupiter.api.Test;

class ElementaryOperationMarkersTest {

	@Test
	void operationsFollowFromTheActionTypes() throws Exception {
		AnnotatedUseCase uc = new AnnotatedUseCase();
		// Each sentence starts with an actor, so each one becomes one action. The order is: 0
		// clicks, 1 selects, 2 shows, 3 validates, 4 provides, 5 stores, 6 confirms.
		Step step = uc.step("1", "Customer clicks button. Customer selects/ChooseWord option. System shows/ShowWord product. "
				+ "System validates/ValidationWord address. Customer provides/ProvideWord address. System stores/StoreWord order. "
				+ "System confirms/ConfirmationWord order.");

		// The six action type markers come first in the list, so all of them finish with the step
		// before any elementary operation marker runs.
		for (IProcessingTool marker : List.of(new ChoiceOfOptionActionTypeMarkerTool(), new PresentationActionTypeMarkerTool(),
				new DataValidationActionTypeMarkerTool(), new ProvisionActionTypeMarkerTool(), new SystemStoresObjectActionTypesMarkerTool(),
				new PresentationOfConfirmationActionTypeMarkerTool(),
				new RequestElementaryOperationMarkerTool(), new PresentationElementaryOperationMarkerTool(), new ValidationElementaryOperationMarkerTool(),
				new ProvisionElementaryOperationMarkerTool(), new SystemInternalStateChangeElementaryOperationMarkerTool())) {
			marker.process(step, null);
		}

		// an action without a type is skipped, and the ones after it are still marked
		assertNull(action(step, 0).getFeature("elementaryOperation"));
		assertEquals(Set.of("Request"), action(step, 1).getFeature("elementaryOperation"));
		assertEquals(Set.of("Presentation"), action(step, 2).getFeature("elementaryOperation"));
		assertEquals(Set.of("Validation"), action(step, 3).getFeature("elementaryOperation"));
		assertEquals(Set.of("Provision"), action(step, 4).getFeature("elementaryOperation"));
		assertEquals(Set.of("System Internal State Change"), action(step, 5).getFeature("elementaryOperation"));
		// The confirming action ends up with Presentation, the same operation as the showing
		// action at index 2.
		assertEquals(Set.of("Presentation"), action(step, 6).getFeature("elementaryOperation"));
	}

}
