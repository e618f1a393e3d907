/*
 * Steps the resonance fader of channel one (deck 1) or channel two (any other deck) by 15 per
 * stroke, clamped at the fader's maximum and at zero.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.BaseFader;
import solvato.MidiAction;

class ResonanceFaderAction extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	ResonanceFaderAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		int value = stroke.getData2();

		BaseFader fader;
		if (deck == 1){
			fader = MixerContext.getInstance().getChannelOne().getResonanceFader();
		} else {
			fader = MixerContext.getInstance().getChannelTwo().getResonanceFader();
		}
		
		int maximum = fader.getMaximum();
		fader.getMinimum();

		// relative encoder: above 64 steps up, below 64 steps down
		if (value > 64) {
			// For example with maximum 127, a fader at 112 or more jumps to 127, and one at 100
			// goes to 115.
			if (fader.getValue() >= (maximum - 15)) {
				value = maximum;
			} else {
				value = fader.getValue() + 15;
			}			
		} else if (value < 64) {
			// At 15 or below the value drops to 0 rather than going negative.
			if (fader.getValue() <= 15) {
				value = 0;
			} else {
				value = fader.getValue() - 15;
			}
		}
		fader.setValue(value);
	}
}
