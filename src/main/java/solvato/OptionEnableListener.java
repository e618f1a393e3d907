package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener fuer ein Option-Feld
 *
 */
final class OptionEnableListener implements ItemListener {
	/** Setup-Dialog */
	private MixingPreferencesPage owner;

	/**
	 * Listener fuer ein Option-Feld
	 *
	 * @param owner
	 *            das Setup-Dialog
	 */
	OptionEnableListener(final MixingPreferencesPage owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(final ItemEvent e) {
		// The realtime ID3 box is enabled only while realtime BPM is selected. Its own selection
		// is left untouched.
		owner.bpmRealtimeId3Box.setEnabled(owner.bpmRealtimeBox.isSelected());
	}
}
