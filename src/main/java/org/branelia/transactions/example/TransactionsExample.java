/*
 * Wires the model classes to the transaction tools: each marker is handed a step, whose
 * description text carries the annotations built here, and after the finder runs main looks in the
 * use case's own annotation list for TransactionAnnotation results. The order of work is fixed:
 * build the model, run all markers over all steps, run the finder once on the whole use case, then
 * print. The finder class is picked by name at run time, so only names listed in FINDERS are
 * accepted.
 */
package org.branelia.transactions.example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.branelia.model.annotation.Annotation;
import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.model.text.impl.AnnotatedTextImpl;
import org.branelia.model.text.impl.ReferenceTextAnnotationImpl;
import org.branelia.model.text.impl.TextAnnotationImpl;
import org.branelia.model.transactions.TransactionAnnotation;
import org.branelia.model.usecase.Actor;
import org.branelia.model.usecase.Extension;
import org.branelia.model.usecase.Scenario;
import org.branelia.model.usecase.Step;
import org.branelia.model.usecase.UseCase;
import org.branelia.model.usecase.impl.ActorImpl;
import org.branelia.model.usecase.impl.ExtensionImpl;
import org.branelia.model.usecase.impl.StepImpl;
import org.branelia.model.usecase.impl.UseCaseImpl;
import org.branelia.nlp.core.model.ActionTextAnnotation;
import org.branelia.nlp.core.model.impl.ActionTextAnnotationImpl;
import org.branelia.nlp.core.tools.IProcessingTool;
import org.branelia.transactions.tool.elementaryOperationsMarkers.PresentationElementaryOperationMarkerTool;
import org.branelia.transactions.tool.elementaryOperationsMarkers.ProvisionElementaryOperationMarkerTool;
import org.branelia.transactions.tool.elementaryOperationsMarkers.RequestElementaryOperationMarkerTool;
import org.branelia.transactions.tool.elementaryOperationsMarkers.SystemInternalStateChangeElementaryOperationMarkerTool;
import org.branelia.transactions.tool.elementaryOperationsMarkers.ValidationElementaryOperationMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.ChoiceOfOptionActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.ConfirmationActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.CreationActionTypesMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.DataValidationActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.ForbidActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.LaunchActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.LinkingActionTypesMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.ModificationActionTypesMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.PresentationActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.PresentationOfConfirmationActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.ProvisionActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.QuestionActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.RemovalActionTypesMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.RetrieveActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.SavingDataActionTypesMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.SearchingActionTypesMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.SystemCreatesObjectActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.SystemLinksObjectActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.SystemObjectStateChangeActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.SystemProcessesObjectActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.SystemProducesObjectActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.SystemRemovesObjectActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.SystemSearchActionTypesMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.SystemStoresObjectActionTypesMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.SystemTransferOfObjectsActionTypeMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.SystemUpdateActionTypesMarkerTool;
import org.branelia.transactions.tools.actionTypeMarkers.TransferOfObjectsActionTypeMarkerTool;
import org.branelia.transactions.tools.utils.GraphVizUCConverter;

/**
 * Plays the part of the NLP pipeline, the host that annotates use cases and calls these tools:
 * builds one small annotated use case, runs every action type marker and then every elementary
 * operation marker on each step, runs one transaction finder on the use case, and prints the
 * transactions found and the Graphviz DOT of the flow.
 * Usage: TransactionsExample [V1|Stimuli|RoundTrip|RoundTripCollarisDekker|SemanticTransactions|LNCS]
 */
public class TransactionsExample {

	/**
	 * The accepted suffixes of the finder class name; main checks the argument against this list
	 * before building anything.
	 */
	private static final List<String> FINDERS = Arrays.asList("V1", "Stimuli", "RoundTrip", "RoundTripCollarisDekker", "SemanticTransactions", "LNCS");

	public static void main(String[] args) throws Exception {
		// Without an argument the SemanticTransactions finder is used.
		String finderName = args.length > 0 ? args[0] : "SemanticTransactions";
		if (!FINDERS.contains(finderName)) {
			System.err.println("Unknown transaction finder '" + finderName + "'; choose one of " + String.join(", ", FINDERS));
			// Exits with status 1 before any model or tool is created.
			System.exit(1);
		}
		UseCase useCase = buildUseCase();
		// 32 tools, run in this list order: 27 action type markers followed by 5 elementary
		// operation markers.
		List<IProcessingTool> markers = Arrays.asList(
			new ChoiceOfOptionActionTypeMarkerTool(),
			new ConfirmationActionTypeMarkerTool(),
			new CreationActionTypesMarkerTool(),
			new DataValidationActionTypeMarkerTool(),
			new ForbidActionTypeMarkerTool(),
			new LaunchActionTypeMarkerTool(),
			new LinkingActionTypesMarkerTool(),
			new ModificationActionTypesMarkerTool(),
			new PresentationActionTypeMarkerTool(),
			new PresentationOfConfirmationActionTypeMarkerTool(),
			new ProvisionActionTypeMarkerTool(),
			new QuestionActionTypeMarkerTool(),
			new RemovalActionTypesMarkerTool(),
			new RetrieveActionTypeMarkerTool(),
			new SavingDataActionTypesMarkerTool(),
			new SearchingActionTypesMarkerTool(),
			new SystemCreatesObjectActionTypeMarkerTool(),
			new SystemLinksObjectActionTypeMarkerTool(),
			new SystemObjectStateChangeActionTypeMarkerTool(),
			new SystemProcessesObjectActionTypeMarkerTool(),
			new SystemProducesObjectActionTypeMarkerTool(),
			new SystemRemovesObjectActionTypeMarkerTool(),
			new SystemSearchActionTypesMarkerTool(),
			new SystemStoresObjectActionTypesMarkerTool(),
			new SystemTransferOfObjectsActionTypeMarkerTool(),
			new SystemUpdateActionTypesMarkerTool(),
			new TransferOfObjectsActionTypeMarkerTool(),
			new PresentationElementaryOperationMarkerTool(),
			new ProvisionElementaryOperationMarkerTool(),
			new RequestElementaryOperationMarkerTool(),
			new SystemInternalStateChangeElementaryOperationMarkerTool(),
			new ValidationElementaryOperationMarkerTool());
		// Markers form the outer loop, so every step has been given one marker before the next
		// marker sees any step; allSteps is recomputed for each marker, giving 32 × 6 = 192
		// process calls for the six steps here.
		for (IProcessingTool marker : markers) {
			for (Step step : allSteps(useCase.getMainScenario())) {
				// The scope of change is passed as null, which IScopeOfChange allows for these
				// tools.
				marker.process(step, null);
			}
		}
		// With the default argument this loads
		// org.branelia.transactions.tools.TransactionFinderToolSemanticTransactions; the class
		// needs a no-argument constructor callable from here, and any reflective failure
		// propagates out of main as an exception.
		IProcessingTool finder = (IProcessingTool) Class.forName("org.branelia.transactions.tools.TransactionFinderTool" + finderName)
				.getDeclaredConstructor().newInstance();
		// The finder gets the whole use case, after all marker annotations exist, not single
		// steps.
		finder.process(useCase, null);

		// Only TransactionAnnotation entries are printed; other annotations on the use case are
		// skipped.
		for (Annotation annotation : useCase.getAnnotations()) {
			if (annotation instanceof TransactionAnnotation) {
				TransactionAnnotation transaction = (TransactionAnnotation) annotation;
				List<String> actions = new ArrayList<String>();
				for (ActionTextAnnotation action : transaction.getActions()) {
					// The element of an action is the step text its constructor received, so the
					// substring is the action's words; for step 1 that is offsets 0..25, "Customer
					// searches product" without the period.
					actions.add(((AnnotatedText) action.getElement()).getContents().substring(action.getOffset(), action.getEndOffset()));
				}
				System.out.println("Transaction " + transaction.getNumber() + " types " + transaction.getTransactionTypes()
						+ " certain " + transaction.isCertain() + ": " + actions);
			}
		}
		// The DOT text follows the transaction lines on standard output.
		System.out.println(new GraphVizUCConverter(useCase).getGraphvizString(true));
	}

	/**
	 * 1 Customer searches product. 2 System shows product. 2a Product is unavailable: 2a1 System
	 * shows message, 2a2 go back to step 1. 3 Customer provides address. 4 System creates order.
	 */
	private static UseCase buildUseCase() {
		// Each actor's name is its own annotated text; step reads it to start each sentence.
		Actor customer = new ActorImpl(new AnnotatedTextImpl("Customer"));
		Actor system = new ActorImpl(new AnnotatedTextImpl("System"));
		// Customer is the main actor, so among the Action annotations built here isMainActorAction
		// is true for steps 1 and 3 only.
		UseCase useCase = new UseCaseImpl("UC1", new AnnotatedTextImpl("Order a product"), customer);
		Scenario main = useCase.getMainScenario();
		// Steps 1 and 2 are kept: step 2 gets the extension and step 1 is the target of the
		// go-back reference.
		Step search = step(main, "1", useCase, customer, "searches", "product", "SearchWord");
		Step show = step(main, "2", useCase, system, "shows", "product", "ShowWord");
		step(main, "3", useCase, customer, "provides", "address", "ProvideWord");
		step(main, "4", useCase, system, "creates", "order", "CreateWord");

		Extension unavailable = new ExtensionImpl("2a", new AnnotatedTextImpl("Product is unavailable."));
		// Attaching the extension to step 2 is what makes allSteps visit 2a1 and 2a2 right after
		// step 2.
		show.getExtensions().add(unavailable);
		// Step 2a1 lives in the extension's own scenario, not in the main one.
		step(unavailable.getScenario(), "2a1", useCase, system, "shows", "message", "ShowWord");
		AnnotatedText goBack = new AnnotatedTextImpl("Go back to step 1.");
		// Offset 11 and length 6 cover "step 1" in "Go back to step 1.", and the reference points
		// at the Step object of step 1.
		new ReferenceTextAnnotationImpl(goBack, "Step", 11, 6, search);
		// Step 2a2 is built directly, so it gets no Action, Predicate or Token annotations, only
		// the Step reference.
		unavailable.getScenario().getSteps().add(new StepImpl("2a2", goBack));
		return useCase;
	}

	/**
	 * Adds the step "<actor> <predicate> <object>." to the scenario, annotated as the pipeline
	 * does: the Action, its Predicate carrying the keyword annotations, its Object (a
	 * BusinessObject), and a Token with its lemma for each word.
	 */
	private static Step step(Scenario scenario, String number, UseCase useCase, Actor actor, String predicate, String object, String... keywords) {
		String actorName = actor.getName().getContents();
		// For Customer, searches and product the text is "Customer searches product.", 26
		// characters.
		AnnotatedText text = new AnnotatedTextImpl(actorName + " " + predicate + " " + object + ".");
		// Past the actor name and one space: 8 + 1 = 9.
		int predicateOffset = actorName.length() + 1;
		// Past the predicate and one space: 9 + 8 + 1 = 18.
		int objectOffset = predicateOffset + predicate.length() + 1;
		TextAnnotation predicateAnnotation = annotation(text, "Predicate", predicateOffset, predicate);
		// Each keyword becomes its own annotation on the predicate span, 9..17 for step 1, with no
		// features set.
		for (String keyword : keywords) {
			new TextAnnotationImpl(text, keyword, predicateOffset, predicate.length());
		}
		TextAnnotation objectAnnotation = annotation(text, "Object", objectOffset, object);
		// BusinessObject shares the Object span, 18..25 for step 1, and carries no features.
		new TextAnnotationImpl(text, "BusinessObject", objectOffset, object.length());
		// Three tokens, one per word; the closing period gets none.
		annotation(text, "Token", 0, actorName);
		annotation(text, "Token", predicateOffset, predicate);
		annotation(text, "Token", objectOffset, object);
		// The Action spans from 0 to the end of the object, 25 for step 1, leaving out the period,
		// and is created after the predicate and object annotations it refers to.
		new ActionTextAnnotationImpl(text, 0, objectOffset + object.length(), useCase, actor, predicateAnnotation, objectAnnotation);
		Step step = new StepImpl(number, text);
		// Appending keeps the scenario's order equal to the order of the step calls.
		scenario.getSteps().add(step);
		return step;
	}

	private static TextAnnotation annotation(AnnotatedText text, String type, int offset, String word) {
		TextAnnotation annotation = new TextAnnotationImpl(text, type, offset, word.length());
		// string and lemma both get the word unchanged, so "searches" has lemma "searches".
		annotation.getFeatures().put("string", word);
		annotation.getFeatures().put("lemma", word);
		return annotation;
	}

	/**
	 * Depth-first: each step comes before the steps of its extensions, recursively, which here
	 * gives 1, 2, 2a1, 2a2, 3, 4.
	 */
	private static List<Step> allSteps(Scenario scenario) {
		List<Step> steps = new ArrayList<Step>();
		for (Step step : scenario.getSteps()) {
			steps.add(step);
			for (Extension extension : step.getExtensions()) {
				steps.addAll(allSteps(extension.getScenario()));
			}
		}
		return steps;
	}

}
