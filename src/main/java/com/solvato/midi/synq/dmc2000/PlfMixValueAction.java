/*
 * Stores the raw data2 value as the shared plfMixValue and recomputes the monitor volumes. Every
 * value is applied, with no threshold.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class PlfMixValueAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;
	PlfMixValueAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		dmc.plfMixValue = stroke.getData2();
		dmc.updateMonitorVolumes();
	}
}
