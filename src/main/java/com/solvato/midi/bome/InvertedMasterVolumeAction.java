/*
 * Sets the master fader from data2, inverted over the MIDI range 0 to 127.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;

class InvertedMasterVolumeAction extends MidiAction {
	final ActionMap_BomeMidiTranslater outer;

	InvertedMasterVolumeAction(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void actionPerformed(final MidiStroke stroke, final int playerId) {
		int d2 = stroke.getData2();
		// For example, 0 becomes 127 and 127 becomes 0, so raising the control lowers the value
		// sent to the fader.
		d2 = 127 - d2;
		MixerContext.getInstance().getMixer().getMasterFader().setFromMidi(d2);
	}
}
