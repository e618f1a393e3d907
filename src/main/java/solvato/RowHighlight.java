package solvato;

/**
 * Whether table rows are still drawn highlighted; the highlight cell renderer switches it off.
 */
public final class RowHighlight {

	public static boolean enabled = true;

	private RowHighlight() {
	}
}
