package solvato;

/**
 * Told about changes of a search field's text. Each listener implements the callback it needs.
 */
public interface SearchListener {

	/** The text of the field changed */
	default void searchTextChanged() {
	}

	/** The search of the field changed */
	default void searchChanged() {
	}
}
