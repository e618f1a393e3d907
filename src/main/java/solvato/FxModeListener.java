/*
 * When the FX mode button becomes selected, puts the mixer buttons into mode 1 and saves EQ mode
 * as off in the preferences; deselection events change nothing.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FxModeListener implements ItemListener {
	
	private MidiConsolePanel settingsPanel;

	FxModeListener(final MidiConsolePanel settingsPanel) {
		this.settingsPanel = settingsPanel;
	}

	@Override
	public final void itemStateChanged(final ItemEvent e) {
		if (settingsPanel.buttonFXMode.isSelected()) {
			AbstractConsoleController.setMixerButtonMode(1);
			MidiPreferences.getInstance().setEqMode(false);
		}
	}
}
