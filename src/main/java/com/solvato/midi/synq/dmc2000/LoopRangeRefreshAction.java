/*
 * Refreshes the loop range LEDs of channel 1 on every event, whatever the event holds.
 */
package com.solvato.midi.synq.dmc2000;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoopRangeRefreshAction implements ActionListener {
	final ActionMap_Synq_DMC2000 dmc;
	LoopRangeRefreshAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc= dmc;
	}

	public void actionPerformed(ActionEvent evt) {
		dmc.refreshLoopRangeLED(1);
	}
}
