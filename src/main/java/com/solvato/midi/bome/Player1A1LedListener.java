/*
 * Mirrors an item's selection onto deck 1's A1 LED: SELECTED turns it on, and any other state
 * change turns it off.
 */
package com.solvato.midi.bome;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Player1A1LedListener implements ItemListener {
	final ActionMap_BomeMidiTranslater outer;

	Player1A1LedListener(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void itemStateChanged(final ItemEvent evt) {
		outer.enableA1LED(1, evt.getStateChange() == ItemEvent.SELECTED);
	}
}
