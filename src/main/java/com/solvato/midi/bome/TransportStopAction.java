/*
 * Stops the deck's transport on strokes whose data2 is above the center value and does nothing for
 * any other stroke.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class TransportStopAction extends MidiAction {
	final ActionMap_BomeMidiTranslater outer;

	TransportStopAction(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void actionPerformed(final MidiStroke stroke, final int playerId) {
		final int data2 = stroke.getData2();
		if (data2 > outer.data2CenterValue) {
			outer.getSoundPlayerPanel(playerId).getTransport().stop();
		}
	}
}
