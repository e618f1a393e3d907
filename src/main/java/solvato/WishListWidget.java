package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.BorderFactory;

/**
 * The wish list: a table of tracks put aside for later, in a scroll pane.
 */
public final class WishListWidget implements DeckWidget.Tables {

	private final PlayListTable table;
	private final DualScrollPane panel;

	public WishListWidget() {
		table = new PlayListTable();
		panel = new DualScrollPane(table);
		panel.setBorder(BorderFactory.createEmptyBorder());
		table.keepIn(new File(SystemPreferences.getInstance().getUMDataDirectory(), "wishlist.m3u"));
	}

	public final PlayListTable getTable() {
		return table;
	}

	public final PlayListTable getPlaylist() {
		return table;
	}

	public final PlayListTable getPlayList() {
		return table;
	}

	/** The component that takes the focus: the table */
	public final PlayListTable getComponent() {
		return table;
	}

	public final PlayListTable getPlayListTable() {
		return table;
	}

	/** A wish list has no wait list table */
	public final SequenceEnd getSequenceEnd() {
		return null;
	}

	/** The scroll pane holding the table */
	public final DualScrollPane getPanel() {
		return panel;
	}

	/** Shows the tracks of the list again */
	public final void reloadItems() {
		table.refresh();
	}
}
