package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener die auf den BuildSoundplayer-Panellink hoert
 *
 */
final class PanelAListener implements ActionListener {
	/** Setup-Dialog */
	private MixingPreferencesPage owner;

	/**
	 * Listener die auf den BuildSoundplayer-Panellink hoert
	 *
	 * @param owner
	 *            Setup-Dialog
	 */
	PanelAListener(final MixingPreferencesPage owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		// The build call runs first, so soundPlayerPanel is read only after it and the card shows
		// what that build set up.
		owner.buildSoundPlayerPanel();
		owner.setCardPanel(owner.soundPlayerPanel);
	}
}
