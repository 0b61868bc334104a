package org.branelia.transactions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.branelia.model.annotation.Annotation;
import org.branelia.model.text.AnnotatedText;
import org.branelia.model.text.TextAnnotation;
import org.branelia.model.text.impl.AnnotatedTextImpl;
import org.branelia.model.text.impl.ReferenceTextAnnotationImpl;
import org.branelia.model.text.impl.TextAnnotationImpl;
import org.branelia.model.text.util.OffsetAndLengthTextAnnotationsComparator;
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

/**
 * Plays the NLP pipeline for the tests: builds a use case whose texts are annotated from a small
 * notation. A text is made of sentences ending with "."; a word may carry tags, as in
 * "selects/ChooseWord", each giving an annotation of that type over the word. A sentence that
 * starts with an actor's name is an Action: its second word is the Predicate, the rest the
 * Object; so is one whose first word is tagged LackOfActorBadSmell, with no actor. Every word is
 * a Token with its "string" and, lower-cased, its "lemma".
 */
public class AnnotatedUseCase {

	public final Actor customer = new ActorImpl(new AnnotatedTextImpl("Customer"));

	public final Actor system = new ActorImpl(new AnnotatedTextImpl("System"));

	public final UseCase useCase = new UseCaseImpl("UC 1", new AnnotatedTextImpl("Buy product"), customer);

	public Step step(String number, String text) {
		return step(useCase.getMainScenario(), number, text);
	}

	public Step step(Scenario scenario, String number, String text) {
		Step step = new StepImpl(number, annotate(text));
		scenario.getSteps().add(step);
		return step;
	}

	public Extension extension(Step step, String number, String text) {
		Extension extension = new ExtensionImpl(number, annotate(text));
		step.getExtensions().add(extension);
		return extension;
	}

	/**
	 * A step "go to step N." whose "Step" annotation refers to the target.
	 */
	public Step goTo(Scenario scenario, String number, Step target) {
		AnnotatedText text = new AnnotatedTextImpl("go to step " + target.getNumber() + ".");
		new ReferenceTextAnnotationImpl(text, "Step", 6, text.getContents().length() - 7, target);
		Step step = new StepImpl(number, text);
		scenario.getSteps().add(step);
		return step;
	}

	/**
	 * The index-th action of the step, in text order.
	 */
	public static ActionTextAnnotation action(Step step, int index) {
		List<TextAnnotation> actions = step.getDescription().getTextAnnotations("Action").asList();
		Collections.sort(actions, new OffsetAndLengthTextAnnotationsComparator());
		return (ActionTextAnnotation) actions.get(index);
	}

	/**
	 * The transactions on the use case, each as the texts of its actions.
	 */
	public List<List<String>> transactions() {
		List<List<String>> result = new ArrayList<List<String>>();
		for (Annotation annotation : useCase.getAnnotations()) {
			List<String> texts = new ArrayList<String>();
			for (ActionTextAnnotation action : ((TransactionAnnotation) annotation).getActions()) {
				texts.add(text(action));
			}
			result.add(texts);
		}
		return result;
	}

	public static String text(TextAnnotation annotation) {
		return ((AnnotatedText) annotation.getElement()).getContents().substring(annotation.getOffset(), annotation.getEndOffset());
	}

	private AnnotatedText annotate(String notation) {
		AnnotatedText text = new AnnotatedTextImpl(notation.replaceAll("/[^ .]*", ""));
		int offset = 0;
		for (String sentence : notation.split("\\. ?")) {
			String[] words = sentence.split(" ");
			int[] starts = new int[words.length];
			int[] ends = new int[words.length];
			for (int i = 0; i < words.length; i++) {
				String[] tags = words[i].split("/");
				starts[i] = offset;
				ends[i] = offset + tags[0].length();
				offset = ends[i] + 1;
				token(text, "Token", starts[i], ends[i]).getFeatures().put("lemma", tags[0].toLowerCase());
				for (int t = 1; t < tags.length; t++) {
					token(text, tags[t], starts[i], ends[i]);
				}
			}
			offset++;
			Actor actor = customer.getName().getContents().equals(words[0]) ? customer
					: system.getName().getContents().equals(words[0]) ? system : null;
			if (actor != null || words[0].endsWith("/LackOfActorBadSmell")) {
				TextAnnotation predicate = token(text, "Predicate", starts[1], ends[1]);
				TextAnnotation object = token(text, "Object", starts[2], ends[words.length - 1]);
				new ActionTextAnnotationImpl(text, starts[0], ends[words.length - 1] - starts[0], useCase, actor, predicate, object);
			}
		}
		return text;
	}

	private static TextAnnotation token(AnnotatedText text, String type, int start, int end) {
		TextAnnotation annotation = new TextAnnotationImpl(text, type, start, end - start);
		annotation.getFeatures().put("string", text.getContents().substring(start, end));
		return annotation;
	}

}
