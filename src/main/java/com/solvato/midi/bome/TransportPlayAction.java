/*
 * Starts playback on the deck's transport only for strokes above the center value; strokes at or
 * below center are ignored.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class TransportPlayAction extends MidiAction {
	final ActionMap_BomeMidiTranslater outer;

	TransportPlayAction(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void actionPerformed(final MidiStroke stroke, final int playerId) {
		final int data2 = stroke.getData2();
		if (data2 > outer.data2CenterValue) {
			outer.getSoundPlayerPanel(playerId).getTransport().play();
		}
	}
}
