/*
 * Runnable that focuses the file archive table. If nothing is selected and the table has rows, it
 * first selects the first row.
 */
package com.solvato.midi.hercules.rmx2;

import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.FocusOrder;

class FocusFileArchiveTableTask implements Runnable {
	final FocusFileArchiveTableAction outer;
	FocusFileArchiveTableTask(FocusFileArchiveTableAction outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		FileTable table = FileArchivePanel.getInstance().getTableController();

		// An empty table is left without a selection but still receives focus.
		if ((table.getSelectedRow() < 0) &&
			(table.getRowCount() > 0)) {
			table.selectFirstRow();
		}

		FocusOrder.getInstance().focusComponent(table);
	}
}
