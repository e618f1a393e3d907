/*
 * Runnable that sets one player's pitch slider from a fader stroke. It passes the stroke's data2
 * together with the console's data2CenterValue, and reaches the console through the owning
 * PitchFaderAction.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;

class PitchFromFaderRunnable implements Runnable {
	final int playerId;
	final MidiStroke stroke;
	final PitchFaderAction action;

	PitchFromFaderRunnable(PitchFaderAction action, int playerId, MidiStroke stroke) {
		this.action = action;
		this.playerId = playerId;
		this.stroke = stroke;
	}

	@Override
	public void run() {
		action.console.getSoundPlayerPanel(playerId).getDeck().getPitchSlider().setPitchFromMidiRange(stroke.getData2(), action.console.data2CenterValue);
	}
}
