package com.solvato.midi.denon.sc2000;

import java.awt.Rectangle;

import javax.swing.JList;

/**
 * The list of files of a deck's playlist that the DN-SC2000 browses through.
 */
public class FileList extends JList {

	public int getItemCount() {
		return getModel().getSize();
	}

	/**
	 * The bounds of the rows from index0 to index1, for scrolling them into view.
	 */
	public Rectangle getListCellBounds(int index0, int index1) {
		return getCellBounds(index0, index1);
	}
}
