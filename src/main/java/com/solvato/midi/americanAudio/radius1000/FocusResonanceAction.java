package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;

class FocusResonanceAction extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	FocusResonanceAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	/**
	 * Same as FocusCutoffAction but targets the resonance fader and button, so AdjustFocusedEffectAction and ToggleFocusedEffectAction then drive the
	 * resonance instead of the cutoff.
	 */
	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		if (deck == 1) {
			actionMap.focusedEffectPoti1 = MixerContext.getInstance().getChannelOne().getResonanceFader();
			actionMap.focusedEffectOnOffButton1 = MixerContext.getInstance().getChannelOne().getResonanceToggle();
		} else if (deck == 2) {
			actionMap.focusedEffectPoti2 = MixerContext.getInstance().getChannelTwo().getResonanceFader();
			actionMap.focusedEffectOnOffButton2 = MixerContext.getInstance().getChannelTwo().getResonanceToggle();
		}
		actionMap.refreshEffectLEDs(deck);
	}
}
