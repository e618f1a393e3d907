/*
 * Sets the master monitor level from the stroke's second data byte, whichever deck sent it.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.AudioEngine;
import solvato.MidiAction;

class MonitorLevelAction extends MidiAction {
	final ActionMap_BomeMidiTranslater outer;

	MonitorLevelAction(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void actionPerformed(final MidiStroke stroke, final int playerId) {
		final int data2 = stroke.getData2();
		// The value is not scaled: a stroke with data2 100 sets level 100.
		AudioEngine.getInstance().getMaster().getMonitor().setLevel(data2);
	}
}
