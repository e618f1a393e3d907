/*
 * When the scratch mode button becomes selected, calls setJogwheelMode on the controller and
 * setJogMode in the MIDI preferences twice each; deselection does nothing.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ScratchModeListener implements ItemListener {

	private MidiConsolePanel settingsPanel;

	ScratchModeListener(final MidiConsolePanel settingsPanel) {
		this.settingsPanel = settingsPanel;
	}

	@Override
	public final void itemStateChanged(final ItemEvent e) {
		if (settingsPanel.buttonScratchMode.isSelected()) {
			// The value 2 sits in the first argument for the controller calls and in the second
			// for the preference calls.
			AbstractConsoleController.setJogwheelMode(2, 1);
			AbstractConsoleController.setJogwheelMode(2, 2);
			MidiPreferences.getInstance().setJogMode(1, 2);
			MidiPreferences.getInstance().setJogMode(2, 2);
		}
	}
}
