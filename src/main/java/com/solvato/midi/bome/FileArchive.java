package com.solvato.midi.bome;

import solvato.FileArchivePanel;
import solvato.FocusOrder;

/**
 * The file archive as the bridge's knob browses it: the archive's group tree in tree browse mode,
 * otherwise its track table.
 */
public final class FileArchive {

	private static FileArchive instance;

	private final Defile view = new Defile(this);
	private boolean browsingInTree;

	public static synchronized FileArchive getInstance() {
		if (instance == null) {
			instance = new FileArchive();
		}
		return instance;
	}

	public boolean isBrowsingInTree() {
		return browsingInTree;
	}

	/** Browses the group tree (true) or the track table, which gets the focus. */
	public void setBrowseTreeMode(boolean tree) {
		browsingInTree = tree;
		FileArchivePanel archive = FileArchivePanel.getInstance();
		FocusOrder.getInstance().focusComponent(tree ? archive.getGroupTree() : archive.getTableController());
	}

	public void leaveTree() {
		setBrowseTreeMode(false);
	}

	/** The part of the archive browsed now. */
	public Defile getActiveArchiveTable() {
		return view;
	}

	public Defile getActiveTable() {
		return view;
	}

	public Defile getActiveTemplate() {
		return view;
	}
}
