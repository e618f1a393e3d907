package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener die auf den Mixer-Panellink hoert
 *
 */
final class PanelDListener implements ActionListener {
	/** Setup-Dialog */
	private MixingPreferencesPage owner;

	/**
	 * Listener die auf den Mixer-Panellink hoert
	 *
	 * @param owner
	 *            Setup-Dialog
	 */
	PanelDListener(final MixingPreferencesPage owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		// The build call runs first, so mixerPanel is read only after it and the card shows what
		// that build set up.
		owner.buildMixerPanel();
		owner.setCardPanel(owner.mixerPanel);
	}
}
