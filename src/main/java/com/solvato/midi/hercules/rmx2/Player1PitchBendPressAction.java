/*
 * Presses the first player's pitch-bend-up control when data2 exceeds 64, ignoring the deck
 * argument; values of 64 and below do nothing.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class Player1PitchBendPressAction extends MidiAction {
	final ActionMap_HerculesDJConsoleRmx2 console;
	Player1PitchBendPressAction(ActionMap_HerculesDJConsoleRmx2 console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deckIndex) {
		if (stroke.getData2() > 64) {
			console.getSoundPlayerPanel1().getPitchBendUpControl().press();
		}
	}
}
