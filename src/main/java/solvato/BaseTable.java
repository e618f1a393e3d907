package solvato;

import java.awt.Color;

import org.jdesktop.swingx.JXTable;

/**
 * Table of the user interface.
 */
public abstract class BaseTable extends JXTable {

	/** Background of highlighted rows. */
	protected Color highlightColor = UiColors.tableHighlightColor;
	private boolean liveSearch = true;

	public BaseTable() {
		super();
	}

	public boolean isLiveSearchEnabled() {
		return liveSearch;
	}

	/**
	 * With live search, typed keys search the table instead of starting to edit a cell.
	 */
	public void setLiveSearch(boolean liveSearch) {
		this.liveSearch = liveSearch;
		putClientProperty("JTable.autoStartsEdit", Boolean.valueOf(!liveSearch));
	}

	/** Selects the view row and scrolls it into view; an invalid row selects nothing. */
	public void selectRow(int row) {
		if (row < 0 || row >= getRowCount()) {
			clearSelection();
			return;
		}
		setRowSelectionInterval(row, row);
		scrollRectToVisible(getCellRect(row, 0, true));
	}

	/** The model index of the selected row; -1 if none is selected. */
	public int getSelectedModelRow() {
		int row = getSelectedRow();
		return row < 0 ? -1 : convertRowIndexToModel(row);
	}

	/** The model index of the selected column; -1 if none is selected. */
	public int getSelectedModelColumn() {
		int column = getSelectedColumn();
		return column < 0 ? -1 : convertColumnIndexToModel(column);
	}

	/** Sizes the columns to their content if <code>packColumns</code>. */
	public void configureTable(boolean packColumns) {
		if (packColumns) {
			packAll();
		}
	}
}
