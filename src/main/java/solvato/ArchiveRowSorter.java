package solvato;

import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Sorts the rows of the archive backup table.
 */
public final class ArchiveRowSorter extends TableRowSorter<TableModel> {

	public ArchiveRowSorter(TableModel model) {
		super(model);
	}
}
