package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener die auf den AutoDj-Panellink hoert
 *
 */
final class PanelBListener implements ActionListener {
	/** Setup-Dialog */
	private MixingPreferencesPage owner;

	/**
	 * Listener die auf den AutoDj-Panellink hoert
	 *
	 * @param owner
	 *            Setup-Dialog
	 */
	PanelBListener(final MixingPreferencesPage owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		// The build call runs first, so autoDjPanel is read only after it and the card shows what
		// that build set up.
		owner.buildAutoDjPanel();
		owner.setCardPanel(owner.autoDjPanel);
	}
}
