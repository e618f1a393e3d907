package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener die auf den Beatmatching-Panellink hoert
 *
 */
final class PanelCListener implements ActionListener {
	/** Setup-Dialog */
	private MixingPreferencesPage owner;

	/**
	 * Listener die auf den Beatmatching-Panellink hoert
	 *
	 * @param owner
	 *            Setup-Dialog
	 */
	PanelCListener(final MixingPreferencesPage owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		// The build call runs first, so beatmatchingPanel is read only after it and the card shows
		// what that build set up.
		owner.buildBeatmatchingPanel();
		owner.setCardPanel(owner.beatmatchingPanel);
	}
}
