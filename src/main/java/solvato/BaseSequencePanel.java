package solvato;

import javax.swing.JPanel;

/**
 * Base of the panels that hold a track sequence such as the wait list.
 */
public abstract class BaseSequencePanel extends JPanel {

	public abstract void addCd();

	/** The deck the sequence plays on, null if none */
	public abstract SoundPlayerPanel getActiveDeck();

	public abstract void savePlaylist();

	public abstract void shuffle();

	public abstract void activate();

	public abstract void deactivate();
}
