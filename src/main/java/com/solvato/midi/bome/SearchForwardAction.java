/*
 * Works like the backward search but with the forward timer: a stroke above center starts the
 * deck's timer, and one at or below center stops it.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SearchForwardAction extends MidiAction {
	final ActionMap_BomeMidiTranslater outer;

	SearchForwardAction(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void actionPerformed(final MidiStroke stroke, final int playerId) {
		final int data2 = stroke.getData2();
		if (data2 > outer.data2CenterValue) {
			if (!outer.searchForwardTimer[playerId - 1].isRunning()) {
				outer.searchForwardTimer[playerId - 1].start();
			}
		} else {
			// The stop branch skips an empty slot and a timer that is not running.
			if (outer.searchForwardTimer[playerId - 1] != null) {
				if (outer.searchForwardTimer[playerId - 1].isRunning()) {
					outer.searchForwardTimer[playerId - 1].stop();
				}
			}
		}
	}
}
