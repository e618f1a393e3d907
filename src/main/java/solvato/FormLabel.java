package solvato;

/**
 * Label of a form field.
 */
public class FormLabel extends TextLabel2 {

	public FormLabel(String text) {
		super(text);
	}
}
