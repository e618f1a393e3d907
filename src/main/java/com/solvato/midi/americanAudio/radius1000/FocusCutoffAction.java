/*
 * Points a deck's effect controls at its cutoff: deck 1 or 2 stores that channel's cutoff fader
 * and toggle as the focused ones, which AdjustFocusedEffectAction then moves.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;

class FocusCutoffAction extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	FocusCutoffAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		if (deck == 1) {
			actionMap.focusedEffectPoti1 = MixerContext.getInstance().getChannelOne().getCutoffFader();
			actionMap.focusedEffectOnOffButton1 = MixerContext.getInstance().getChannelOne().getCutoffToggle();
		} else if (deck == 2) {
			actionMap.focusedEffectPoti2 = MixerContext.getInstance().getChannelTwo().getCutoffFader();
			actionMap.focusedEffectOnOffButton2 = MixerContext.getInstance().getChannelTwo().getCutoffToggle();
		}
		// The LEDs are refreshed for any deck number, even when nothing was stored.
		actionMap.refreshEffectLEDs(deck);
	}
}
