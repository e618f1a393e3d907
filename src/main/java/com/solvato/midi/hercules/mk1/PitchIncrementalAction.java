/*
 * Steps pitch up or down on the Swing event thread from a relative control. Data2 below the center
 * steps up. Anything else steps down, including exactly the center.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class PitchIncrementalAction extends MidiAction {
	final ActionMap_HerculesDJConsole console;

	PitchIncrementalAction(ActionMap_HerculesDJConsole console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int playerId) {
		if (stroke.getData2() < console.data2CenterValue)
			SwingUtilities.invokeLater(new PitchStepUpRunnable(this, playerId));
		else
			SwingUtilities.invokeLater(new PitchStepDownRunnable(this, playerId));
	}
}
