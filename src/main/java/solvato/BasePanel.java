package solvato;

import javax.swing.JPanel;

/**
 * Panel of the deck area. Playlist panels implement the playlist operations below; the others
 * leave them empty.
 */
public abstract class BasePanel extends JPanel {

	/** The panel's add button, if it has one. */
	protected PopupAnchor addButton;

	/** The deck the panel belongs to; null if none. */
	public SoundPlayerPanel getHost() {
		return null;
	}

	public void showDialog() {
	}

	public void savePlaylist() {
	}

	public void reloadTracks() {
	}

	public void spreadEqually() {
	}

	public void spreadRandomly() {
	}
}
