/*
 * Defers pitch-fader handling to the Swing event thread. The action itself, the player id and the
 * stroke are handed to a runnable.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class PitchFaderAction extends MidiAction {
	final ActionMap_HerculesDJConsole console;

	PitchFaderAction(ActionMap_HerculesDJConsole console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int playerId) {
		SwingUtilities.invokeLater(new PitchFromFaderRunnable(this, playerId, stroke));
	}
}
