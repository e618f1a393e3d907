/*
 * Switches the deck's function-keys mode only on strokes above the center value, so a stroke at or
 * below center does nothing.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SwitchFunctionKeysModeAction extends MidiAction {
	final ActionMap_BomeMidiTranslater outer;

	SwitchFunctionKeysModeAction(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void actionPerformed(final MidiStroke stroke, final int playerId) {
		final int data2 = stroke.getData2();
		if (data2 > outer.data2CenterValue) {
			outer.switchFunctionKeysMode(playerId);
		}
	}
}
