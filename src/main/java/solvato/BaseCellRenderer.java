package solvato;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Base of the track tables' cell renderers: a label per cell.
 */
public abstract class BaseCellRenderer extends DefaultTableCellRenderer {

	public BaseCellRenderer() {
		super();
	}

	/**
	 * @param table the table rendered
	 */
	public BaseCellRenderer(Object table) {
		this();
	}
}
