package solvato;

/**
 * A text field whose text can be cleared and selected as a whole, as in the login panel.
 */
public final class SearchTextField extends PathField {

	public SearchTextField() {
		super();
	}
}
