/*
 * Stops this player's forward search timer from the map in UMActionMap_New_V2, creating and
 * storing one first if the id has none.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.Timer;

final class PreviewPlayerSearchForwardOffAction extends SimpleAction {
	PreviewPlayerSearchForwardOffAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		if (!UMActionMap_New_V2.searchForwardTimer_PPHashmap.containsKey(i)) {
			UMActionMap_New_V2.searchForwardTimer_PPHashmap.put(i, UMActionMap_New_V2.createSearchForwardTimer_PP());
		}
		// A timer that is not running is left alone.
		if (((Timer) UMActionMap_New_V2.searchForwardTimer_PPHashmap.get(i)).isRunning()) {
			((Timer) UMActionMap_New_V2.searchForwardTimer_PPHashmap.get(i)).stop();
		}
	}
}
