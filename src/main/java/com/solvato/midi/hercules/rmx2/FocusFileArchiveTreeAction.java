/*
 * Focuses the file archive tree and ties jogwheel scrolling and the console mode to whether the
 * button is held.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class FocusFileArchiveTreeAction extends MidiAction {
	final ActionMap_HerculesDJConsoleRmx2 console;
	FocusFileArchiveTreeAction(ActionMap_HerculesDJConsoleRmx2 console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deckIndex) {
		// The focus task is queued on the Swing event thread for every stroke, whether press or
		// release.
		SwingUtilities.invokeLater(new FocusFileArchiveTreeTask(this));

		if (stroke.getData2() >= console.data2PressedValue) {
			console.expandOrCollapseTree = true;
			console.jogwheelScrolling = true;
			// consoleMode is static, so mode 1 holds for the whole action map class while the
			// button is down.
			ActionMap_HerculesDJConsoleRmx2.consoleMode = 1;
		} else {
			console.jogwheelScrolling = false;
			// On release, the console mode is set back to the value stored in the Hercules console
			// preferences.
			ActionMap_HerculesDJConsoleRmx2.consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();

			// The group is opened or closed only when expandOrCollapseTree is true. This method
			// sets the flag on press and does not clear it.
			if (console.expandOrCollapseTree) {
				console.openOrCloseSelectedFileArchiveGroup();
			}
		}
	}
}
