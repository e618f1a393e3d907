/*
 * When data2 is at or above the center value, loads or saves the deck's first cue point, passed as
 * slot index 0.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class CuePoint1Action extends MidiAction {
	final ActionMap_HerculesDJConsoleRmx2 console;
	CuePoint1Action(ActionMap_HerculesDJConsoleRmx2 console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deckIndex) {
		if (stroke.getData2() >= console.data2CenterValue) {
			console._loadOrSaveCuePoint(deckIndex, 0);
		}
	}
}
