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
	 * Same as $37 but targets the channel fader and fader button, so $40 and $39 then drive the
	 * fader instead of the effect.
	 */
	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		if (deck == 1) {
			actionMap.focusedEffectPoti1 = AppContext2.getInstance().getChannelOne().getFader();
			actionMap.focusedEffectOnOffButton1 = AppContext2.getInstance().getChannelOne().getFaderButton();
		} else if (deck == 2) {
			actionMap.focusedEffectPoti2 = AppContext2.getInstance().getChannelTwo().getFader();
			actionMap.focusedEffectOnOffButton2 = AppContext2.getInstance().getChannelTwo().getFaderButton();
		}
		actionMap.refreshEffectLEDs(deck);
	}
}
