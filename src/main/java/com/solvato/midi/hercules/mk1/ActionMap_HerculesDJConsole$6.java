package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class ActionMap_HerculesDJConsole$6 extends MidiAction {
	final ActionMap_HerculesDJConsole console;

	ActionMap_HerculesDJConsole$6(ActionMap_HerculesDJConsole console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int playerId) {
		// Pitch changes are deferred to the Swing event thread. The stroke is held by reference,
		// not copied.
		SwingUtilities.invokeLater(new ActionMap_HerculesDJConsole$6$1(this, playerId, stroke));
	}
}
