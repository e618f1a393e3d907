package com.solvato.midi.denon.sc2000;

import java.awt.Rectangle;

import solvato.DeckContents;

/**
 * The list of files of a deck's playlist that the DN-SC2000 browses through: it works the rows of
 * the deck's playlist table.
 */
public class FileList {

	private final DeckContents table;

	public FileList(DeckContents table) {
		this.table = table;
	}

	public int getItemCount() {
		return table.getRowCount();
	}

	public int getSelectedIndex() {
		return table.getSelectedRow();
	}

	public void setSelectedIndex(int index) {
		table.selectRow(index);
	}

	/**
	 * The bounds of the rows from index0 to index1, for scrolling them into view.
	 */
	public Rectangle getListCellBounds(int index0, int index1) {
		return table.getCellRect(index0, 0, true).union(table.getCellRect(index1, 0, true));
	}

	public void scrollRectToVisible(Rectangle bounds) {
		table.scrollRectToVisible(bounds);
	}

	public void requestFocus() {
		table.focus();
	}
}
