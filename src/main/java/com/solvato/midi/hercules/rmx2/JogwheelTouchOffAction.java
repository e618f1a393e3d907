/*
 * Reports a jogwheel release to the console as detouched for the deck, but only in console mode 0;
 * in any other mode the stroke is ignored.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class JogwheelTouchOffAction extends MidiAction {
	final ActionMap_HerculesDJConsoleRmx2 console;
	JogwheelTouchOffAction(ActionMap_HerculesDJConsoleRmx2 console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deckIndex) {
		if (ActionMap_HerculesDJConsoleRmx2.consoleMode != 0) {
			return;
		}

		console.jogwheelDetouched(deckIndex);
	}
}
