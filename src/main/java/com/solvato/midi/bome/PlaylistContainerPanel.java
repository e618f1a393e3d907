package com.solvato.midi.bome;

import solvato.DeckManager;
import solvato.MainMode;
import solvato.MainPanel;
import solvato.PlaylistPanel;

/**
 * The playlists the bridge's knob steps through: the decks' playlists, in deck order. The view is
 * compact while the archive takes the place of the decks; the knob then chooses a playlist, as in
 * a combo box, instead of a row.
 */
public final class PlaylistContainerPanel {

	private static final int PLAYLISTS = 2;

	private static PlaylistContainerPanel instance;

	private int selectedIndex;

	public static synchronized PlaylistContainerPanel getInstance() {
		if (instance == null) {
			instance = new PlaylistContainerPanel();
		}
		return instance;
	}

	public boolean isCompact() {
		return MainPanel.getInstance().getMainMode() == MainMode.MAINMODE_FILEARCHIVE;
	}

	/** The choice of the playlist, which this container makes itself. */
	public PlaylistContainerPanel getPlaylistSelectionPanel() {
		return this;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/** Chooses the playlist (0 is deck 1's); an index past the last chooses the last. */
	public void setSelectedIndex(int index) {
		selectedIndex = Math.max(0, Math.min(index, PLAYLISTS - 1));
	}

	public void selectUpFromCombo() {
		setSelectedIndex(selectedIndex - 1);
	}

	public void selectDownFromCombo() {
		setSelectedIndex(selectedIndex + 1);
	}

	/** The chosen playlist. */
	public PlaylistPanel getValidPlaylist() {
		return DeckManager.getInstance().getDeck(selectedIndex + 1).getPlaylistPanel();
	}

	/** The deck of the chosen playlist loads its selected row. */
	public void loadSelectedPlaylistEntryToFocusedPlayer() {
		DeckManager.getInstance().getDeck(selectedIndex + 1).loadSelectedFile(new Runnable[0]);
	}

	/** Chooses the playlist of deck 1 or 2 and gives it the focus. */
	public void setPlayListFocusToPlayer(int player) {
		setSelectedIndex(player - 1);
		getValidPlaylist().getTable().focus();
	}
}
