/*
 * When data2 is at or above the center value, deletes the deck's third cue point, passed to the
 * action map as slot index 2.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class CuePoint3DeleteAction extends MidiAction {
	final ActionMap_HerculesDJConsoleRmx2 console;
	CuePoint3DeleteAction(ActionMap_HerculesDJConsoleRmx2 console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deckIndex) {
		if (stroke.getData2() >= console.data2CenterValue) {
			console._deleteCuePoint(deckIndex, 2);
		}
	}
}
