/*
 * Passes a jogwheel touch on the given deck to the shared console map's jogwheelTouched, but only
 * while the static console mode is 0.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class JogwheelTouchOnAction extends MidiAction {
	final ActionMap_HerculesDJConsoleRmx2 console;
	JogwheelTouchOnAction(ActionMap_HerculesDJConsoleRmx2 console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deckIndex) {
		// Touch events only count in mode 0; browsing modes ignore them.
		if (ActionMap_HerculesDJConsoleRmx2.consoleMode != 0) {
			return;
		}

		console.jogwheelTouched(deckIndex);
	}
}
