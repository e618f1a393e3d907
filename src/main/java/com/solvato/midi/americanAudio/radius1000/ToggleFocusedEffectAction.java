package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ToggleFocusedEffectAction extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	ToggleFocusedEffectAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	/**
	 * Toggles whichever button FocusCutoffAction or FocusResonanceAction last focused for the deck. Deck numbers other than 1 or
	 * 2 are ignored.
	 */
	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		if (deck == 1) {
			actionMap.focusedEffectOnOffButton1.setSelected(!actionMap.focusedEffectOnOffButton1.isSelected());
		} else if (deck == 2) {
			actionMap.focusedEffectOnOffButton2.setSelected(!actionMap.focusedEffectOnOffButton2.isSelected());
		}
	}
}
