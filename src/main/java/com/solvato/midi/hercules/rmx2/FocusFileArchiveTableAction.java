/*
 * Moves focus to the file archive table on every press or release, and while the button is held
 * hands jogwheel turns to archive scrolling.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class FocusFileArchiveTableAction extends MidiAction {
	final ActionMap_HerculesDJConsoleRmx2 console;
	FocusFileArchiveTableAction(ActionMap_HerculesDJConsoleRmx2 console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deckIndex) {
		// The focus task is queued for the Swing event thread on both press and release, while the
		// mode fields below change at once on the calling thread.
		SwingUtilities.invokeLater(new FocusFileArchiveTableTask(this));

		// While held, mode 1 sends jogwheel turns to the file archive; release restores the mode
		// saved in preferences.
		if (stroke.getData2() >= console.data2PressedValue) {
			console.jogwheelScrolling = true;
			// consoleMode is static, so this switch affects every instance of the map.
			ActionMap_HerculesDJConsoleRmx2.consoleMode = 1;
		} else {
			console.jogwheelScrolling = false;
			ActionMap_HerculesDJConsoleRmx2.consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
		}
	}
}
