package solvato;

/**
 * Label of a form field.
 */
public class FormLabel extends WrappingLabel {

	public FormLabel(String text) {
		super(text);
	}
}
