package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.AppContext2;
import solvato.MidiAction;

class ActionMap_AmericanAudio_Radius1000$38 extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	ActionMap_AmericanAudio_Radius1000$38(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	/**
	 * Same as $37 but targets the resonance fader and button, so $40 and $39 then drive the
	 * resonance instead of the cutoff.
	 */
	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		if (deck == 1) {
			actionMap.focusedEffectPoti1 = AppContext2.getInstance().getChannelOne().getResonanceFader();
			actionMap.focusedEffectOnOffButton1 = AppContext2.getInstance().getChannelOne().getResonanceToggle();
		} else if (deck == 2) {
			actionMap.focusedEffectPoti2 = AppContext2.getInstance().getChannelTwo().getResonanceFader();
			actionMap.focusedEffectOnOffButton2 = AppContext2.getInstance().getChannelTwo().getResonanceToggle();
		}
		actionMap.refreshEffectLEDs(deck);
	}
}
