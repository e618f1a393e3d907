/*
 * Starts the deck's backward-search timer when data2 is above center and stops it otherwise, so
 * the search runs while the key is held.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SearchBackwardAction extends MidiAction {
	final ActionMap_BomeMidiTranslater outer;

	SearchBackwardAction(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void actionPerformed(final MidiStroke stroke, final int playerId) {
		final int data2 = stroke.getData2();
		outer.getSoundPlayerPanel(playerId);
		if (data2 > outer.data2CenterValue) {
			// playerId 1 or 2 picks slot 0 or 1, and the timer is started only if it is not
			// already running.
			if (!outer.searchBackwardTimer[playerId - 1].isRunning()) {
				outer.searchBackwardTimer[playerId - 1].start();
			}
		} else {
			if (outer.searchBackwardTimer[playerId - 1] != null) {
				if (outer.searchBackwardTimer[playerId - 1].isRunning()) {
					outer.searchBackwardTimer[playerId - 1].stop();
				}
			}
		}
	}
}
