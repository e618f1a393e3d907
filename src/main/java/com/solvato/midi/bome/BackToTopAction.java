/*
 * When data2 is above the center value, moves the player's playback to position 0. Strokes at or
 * below the center are ignored.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class BackToTopAction extends MidiAction {
	final ActionMap_BomeMidiTranslater outer;

	BackToTopAction(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void actionPerformed(final MidiStroke stroke, final int playerId) {
		final int data2 = stroke.getData2();
		if (data2 > outer.data2CenterValue) {
			outer.getSoundPlayerPanel(playerId).getPlayback().setPosition(0L);
		}
	}
}
