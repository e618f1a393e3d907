package solvato;

import javax.swing.RowFilter;
import javax.swing.Timer;

import org.jdesktop.swingx.JXTable;

/**
 * The state of a quick search filter: the table, the pattern and its flags, the columns searched
 * and the resulting row filter.
 */
public final class QuickSearchState {

	final JXTable table;
	String pattern = "";
	/** Pattern flags, e.g. Pattern.CASE_INSENSITIVE */
	int flags;
	boolean allColumns = true;
	/** Non-null when only the selected columns are searched */
	Object columnSelection;
	int[] selectedColumns;
	int[] columnIndexes;
	RowFilter rowFilter;
	/** Delay before the next search in milliseconds */
	long delay;
	final Timer timer;

	public QuickSearchState(JXTable table, Timer timer) {
		this.table = table;
		this.timer = timer;
	}

	/** Applies the row filter to the table, or removes it */
	final void applyFilter(boolean apply) {
		table.setRowFilter(apply ? rowFilter : null);
	}
}
