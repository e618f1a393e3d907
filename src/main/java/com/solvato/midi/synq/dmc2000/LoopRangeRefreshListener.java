/*
 * Refreshes the loop range LEDs of channel 1 on every action event, whatever the event holds.
 */
package com.solvato.midi.synq.dmc2000;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoopRangeRefreshListener implements ActionListener {
	final ActionMap_Synq_DMC2000 dmc;
	LoopRangeRefreshListener(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(ActionEvent e) {
		dmc.refreshLoopRangeLED(1);
	}
}
