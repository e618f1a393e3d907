package com.solvato.midi.synq.dmc2000;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LoopRangeItemListener implements ItemListener {
	final ActionMap_Synq_DMC2000 dmc;
	LoopRangeItemListener(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	/**
	 * Deselect events are ignored; every selection refreshes the loop range LED of channel 1 only.
	 */
	public void itemStateChanged(ItemEvent e) {
		// Refresh the loop range LED once a range is selected.
		if ( e.getStateChange() != ItemEvent.SELECTED ) return;

		dmc.refreshLoopRangeLED(1);
	}
}
