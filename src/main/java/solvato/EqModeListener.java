/*
 * When the EQ mode button becomes selected, puts the mixer buttons into mode 0 and saves EQ mode
 * as on in the MIDI preferences.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EqModeListener implements ItemListener {

	private MidiConsolePanel settingsPanel;

	EqModeListener(final MidiConsolePanel settingsPanel) {
		this.settingsPanel = settingsPanel;
	}

	@Override
	public final void itemStateChanged(final ItemEvent e) {

		// Deselection events also reach this method, and this check makes them do nothing.
		if (settingsPanel.buttonEQMode.isSelected()) {
			AbstractConsoleController.setMixerButtonMode(0);
			MidiPreferences.getInstance().setEqMode(true);
		}
	}
}
