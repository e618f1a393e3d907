/*
 * Turns a relative-encoder stroke into a signed step on the volume fader of mixer channel 1 or 2.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.BaseFader;
import solvato.MidiAction;

class RelativeVolumeAction extends MidiAction {
	final ActionMap_BomeMidiTranslater outer;

	RelativeVolumeAction(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void actionPerformed(final MidiStroke stroke, final int playerId) {
		final int data2 = stroke.getData2();
		BaseFader bf = null;
		// Any id other than 1 selects channel 2.
		if (playerId == 1) {
			bf = MixerContext.getInstance().getMixerChannel1().getVolumeFader();
		} else {
			bf = MixerContext.getInstance().getMixerChannel2().getVolumeFader();
		}
		// relative encoder: values above 64 are negative steps
		int data1 = data2;
		// For example, 127 gives 128 - 127 = 1, which is negated to -1, and 65 gives -63; 64 and
		// below stay positive.
		if (data1 > 64) {
			data1 = 128 - data1;
			data1 = -data1;
		}
		bf.adjust(data1);
	}
}
