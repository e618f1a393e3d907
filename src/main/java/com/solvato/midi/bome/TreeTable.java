package com.solvato.midi.bome;

import java.util.Arrays;

import javax.swing.tree.TreePath;

import solvato.ArchiveTree;
import solvato.DeckManager;
import solvato.FileArchivePanel;

/**
 * The archive's group tree and track table as the bridge's knob works them: groups open and
 * close, and the selected tracks go to a deck's playlist.
 */
public final class TreeTable {

	private static ArchiveTree tree() {
		return FileArchivePanel.getInstance().getGroupTree();
	}

	/** Switches the knob between the group tree and the track table. */
	public void toggleButtons() {
		FileArchive archive = FileArchive.getInstance();
		archive.setBrowseTreeMode(!archive.isBrowsingInTree());
	}

	/** Adds the tracks selected in the archive's table to the playlist of deck 1 or 2. */
	public void stack2Playlist(int player) {
		DeckManager.getInstance().getDeck(player).getPlaylist()
				.addTracks(Arrays.asList(FileArchivePanel.getInstance().getTableController().getSelectedTracks()));
	}

	/** True when the selected row of the tree is a group with groups in it. */
	public boolean isOnHeaderRow() {
		return tree().getSelectedNode() != null && !tree().getSelectedNode().isLeaf();
	}

	public boolean areChildsHidden() {
		TreePath path = tree().getSelectionPath();
		return path != null && !tree().isExpanded(path);
	}

	public void hideTreeTableGroup() {
		tree().expandSelected(false);
	}

	public void showTreeTableGroups() {
		tree().expandSelected(true);
	}
}
