/*
 * Reacts to selection changes in the console mode combo box. When the event's item is the one now
 * selected, it applies that item's mode and stores the mode in the MIDI preferences.
 */
package solvato;

import com.solvato.midi.hercules.mk1.ActionMap_HerculesDJConsole;
import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ConsoleModeListener implements ItemListener {

	private MidiConsolePanel settingsPanel;

	ConsoleModeListener(final MidiConsolePanel settingsPanel) {
		this.settingsPanel = settingsPanel;
	}

	@Override
	public final void itemStateChanged(final ItemEvent e) {
		final ConsoleModeItem mi = (ConsoleModeItem) e.getItem();
		// Item events arrive for the deselected item as well, so this check makes only the newly
		// selected item take effect.
		if (settingsPanel.cb_consoleMode.getSelectedItem().equals(mi)) {
			// Mode 0 goes to AbstractConsoleController, while modes 1 and 2 go to
			// ActionMap_HerculesDJConsole; any other mode value changes nothing.
			if (mi.mode == 0) {
				AbstractConsoleController.setConsoleMode(0);
				MidiPreferences.getInstance().setConsoleMidiMode(0);
			} else if (mi.mode == 1) {
				ActionMap_HerculesDJConsole.setConsoleMode(1);
				MidiPreferences.getInstance().setConsoleMidiMode(1);
			} else if (mi.mode == 2) {
				ActionMap_HerculesDJConsole.setConsoleMode(2);
				MidiPreferences.getInstance().setConsoleMidiMode(2);
			}
		}
	}
}
