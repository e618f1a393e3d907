/*
 * Scales the 0..127 knob value to 0..100 with truncating integer division (64 gives 6400/127 =
 * 50), stores it as the shared maximum monitor volume and recomputes the monitor volumes.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class MaxMonitorVolumeAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;

	MaxMonitorVolumeAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		dmc.maxMonitorVolume = (stroke.getData2()*100/127);
		dmc.updateMonitorVolumes();
	}
}
