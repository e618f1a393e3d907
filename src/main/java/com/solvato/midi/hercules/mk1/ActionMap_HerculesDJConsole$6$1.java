package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;

class ActionMap_HerculesDJConsole$6$1 implements Runnable {
	final int playerId;
	final MidiStroke stroke;
	final ActionMap_HerculesDJConsole$6 parent;

	ActionMap_HerculesDJConsole$6$1(ActionMap_HerculesDJConsole$6 parent, int playerId, MidiStroke stroke) {
		this.parent = parent;
		this.playerId = playerId;
		this.stroke = stroke;
	}

	@Override
	public void run() {
		// Runs on the Swing event thread and reads data2 at run time. A null panel for playerId
		// throws.
		parent.console.getSoundPlayerPanel(playerId).getDeck().getPitchSlider().setPitchFromMidiRange(stroke.getData2(), parent.console.data2CenterValue);
	}
}
