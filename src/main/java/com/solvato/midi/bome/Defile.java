package com.solvato.midi.bome;

import solvato.FileArchivePanel;

/**
 * The browsed part of the file archive: the group tree in tree browse mode, otherwise the track
 * table.
 */
public final class Defile {

	private final FileArchive archive;
	private final TreeTable table = new TreeTable();
	/** Set while knob clicks add the archive's selection to a playlist. */
	private boolean stacking;

	Defile(FileArchive archive) {
		this.archive = archive;
	}

	public TreeTable getTable() {
		return table;
	}

	/** Goes back to the top group of the tree. */
	public void nav_backToTopNode() {
		FileArchivePanel.getInstance().getGroupTree().selectFirstRow();
	}

	public void selectNextItems() {
		if (archive.isBrowsingInTree()) {
			FileArchivePanel.getInstance().getGroupTree().selectNext();
		} else {
			FileArchivePanel.getInstance().getTableController().selectNextRow(false);
		}
	}

	public void selectPreviousItems() {
		if (archive.isBrowsingInTree()) {
			FileArchivePanel.getInstance().getGroupTree().selectPrevious();
		} else {
			FileArchivePanel.getInstance().getTableController().selectPreviousRow(false);
		}
	}

	public void setStacking(boolean stacking) {
		this.stacking = stacking;
	}
}
