package solvato;

import javax.swing.table.AbstractTableModel;

/**
 * Base of the program's table models.
 */
public abstract class BaseTableModel extends AbstractTableModel {

	/** Tells the views that all rows may have changed */
	public void refresh() {
		fireTableDataChanged();
	}
}
