/*
 * Steps the effect fader that a focus action such as FocusCutoffAction last stored for deck 1 or
 * 2, by 10 per stroke; strokes for any other deck are ignored.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class AdjustFocusedEffectAction extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	AdjustFocusedEffectAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		// Both decks behave alike: data2 at or below data2CenterValue adds 10 and above it
		// subtracts 10, though the deck 2 test is written the other way round.
		if (deck == 1) {
			int value = stroke.getData2();
			if (value <= actionMap.data2CenterValue) {
				actionMap.focusedEffectPoti1.adjust(10);
			} else {
				actionMap.focusedEffectPoti1.adjust(-10);
			}
		} else if (deck == 2) {
			int value = stroke.getData2();
			if (value > actionMap.data2CenterValue) {
				actionMap.focusedEffectPoti2.adjust(-10);
			} else {
				actionMap.focusedEffectPoti2.adjust(10);
			}
		}
	}
}
