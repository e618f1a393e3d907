/*
 * Toggles a deck play button. Player 1 uses mixer channel 1, and every other player id uses mixer
 * channel 2. Only strokes with data2 above 64 take effect.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;
import javax.swing.AbstractButton;

class DirectPlay2Action extends MidiAction {
	final ActionMap_BomeMidiTranslater outer;

	DirectPlay2Action(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void actionPerformed(final MidiStroke stroke, final int playerId) {
		// This compares against the fixed 64, not the translater's data2CenterValue.
		final int data2 = stroke.getData2();
		AbstractButton pc = null;
		// Any id other than 1, such as 0 or 3, falls through to channel 2.
		if (playerId == 1) {
			pc = MixerContext.getInstance().getMixerChannel1().getDeck().getPlayButton();
		} else {
			pc = MixerContext.getInstance().getMixerChannel2().getDeck().getPlayButton();
		}
		if (pc != null) {
			// Each value above 64 toggles the play button, which pauses and plays. 64 and below
			// leave it unchanged.
			if (data2 > 64) {
				pc.setSelected(!pc.isSelected());
			}
		}
	}
}
