/*
 * Routes a pitch-bend jogwheel stroke much like the main jogwheel action, with deck -1 while
 * scrolling. In console mode 0 it always pitches, and modes 1 and 2 call the FA and playlist
 * handlers with jogwheel touch off for the call. It neither clears tree expansion nor updates the
 * last direction.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.AbstractConsoleController;
import solvato.MidiAction;

class JogwheelPitchBendAction extends MidiAction {
	final ActionMap_HerculesDJConsoleRmx2 console;
	JogwheelPitchBendAction(ActionMap_HerculesDJConsoleRmx2 console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deckIndex) {
		int i = console.getValueFromMidiStrokeForJogwheel(stroke);

		if (console.jogwheelScrolling) {
			deckIndex = -1;
		}

		if (ActionMap_HerculesDJConsoleRmx2.consoleMode == 0) {
			console.jogwheelForPitching(deckIndex, i);
		} else if (ActionMap_HerculesDJConsoleRmx2.consoleMode == 1) {
			AbstractConsoleController.setJogwheelTouchable(false);
			console.jogwheelForFAMode(deckIndex, i);
			AbstractConsoleController.setJogwheelTouchable(true);
		} else if (ActionMap_HerculesDJConsoleRmx2.consoleMode == 2) {
			AbstractConsoleController.setJogwheelTouchable(false);
			console.jogwheelForPlaylistMode(deckIndex, i);
			AbstractConsoleController.setJogwheelTouchable(true);
		}
	}
}
