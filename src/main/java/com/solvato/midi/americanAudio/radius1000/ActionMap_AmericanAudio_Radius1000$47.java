package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ActionMap_AmericanAudio_Radius1000$47 extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	ActionMap_AmericanAudio_Radius1000$47(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	/**
	 * Uses cue index 5. Sibling actions $42 to $47 pass 0 to 5, one each.
	 */
	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		actionMap._loadOrSaveCuePoint(deck, 5);							
	}
}
