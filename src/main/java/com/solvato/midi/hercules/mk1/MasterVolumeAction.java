/*
 * Sets the master volume straight from the stroke's data2, with no scaling or centering.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;

import solvato.AudioEngine;
import solvato.MidiAction;

class MasterVolumeAction extends MidiAction {
	final ActionMap_HerculesDJConsole console;

	MasterVolumeAction(ActionMap_HerculesDJConsole console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int playerId) {
		AudioEngine.getInstance().getMaster().getVolume().setValue(stroke.getData2());
	}
}
