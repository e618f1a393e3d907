package solvato;

/**
 * Filters a table by a typed pattern; the work is done by QuickSearchTask on the state.
 */
public final class QuickSearchFilter {

	final QuickSearchState state;

	public QuickSearchFilter(QuickSearchState state) {
		this.state = state;
	}
}
