/*
 * Flips the deck's cue save mode in the system preferences when a stroke's data2 is above the
 * action map's center value; every other stroke changes nothing.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.MidiAction;

class ToggleCueSaveModeAction extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	ToggleCueSaveModeAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		int value = stroke.getData2();

		// Strict comparison, so data2 equal to the center does nothing, and two qualifying strokes
		// bring the mode back to where it started.
		if (value > actionMap.data2CenterValue) {
			SystemPreferences.getInstance().sp_setCueSaveModeEnabled(deck, !SystemPreferences.getInstance().sp_isCueSaveModeEnabled(deck));
		}
	}
}
