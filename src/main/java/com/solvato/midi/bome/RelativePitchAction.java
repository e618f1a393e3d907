/*
 * Turns a relative encoder stroke into a pitch step on the deck of mixer channel 1 for player 1,
 * and of channel 2 for any other player.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;
import solvato.SoundPlayerPanel;

class RelativePitchAction extends MidiAction {
	final ActionMap_BomeMidiTranslater outer;

	RelativePitchAction(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void actionPerformed(final MidiStroke stroke, final int playerId) {
		final int data2 = stroke.getData2();
		SoundPlayerPanel bf = null;
		if (playerId == 1) {
			bf = MixerContext.getInstance().getMixerChannel1().getDeck();
		} else {
			bf = MixerContext.getInstance().getMixerChannel2().getDeck();
		}
		// relative encoder: values above 64 are negative steps
		int data1 = data2;
		if (data1 > 64) {
			// Values 65 to 127 map to -63 to -1, so 127 becomes -1; values 0 to 64 pass through,
			// so 3 stays +3.
			data1 = 128 - data1;
			data1 = -data1;
		}
		bf.adjustPitch(data1);
	}
}
