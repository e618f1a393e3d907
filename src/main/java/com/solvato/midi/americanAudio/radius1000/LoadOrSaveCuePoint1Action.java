package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class LoadOrSaveCuePoint1Action extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	LoadOrSaveCuePoint1Action(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	/**
	 * Uses cue index 0. Sibling actions LoadOrSaveCuePoint2Action to LoadOrSaveCuePoint6Action pass 1 to 5, one each.
	 */
	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		actionMap._loadOrSaveCuePoint(deck, 0);							
	}
}
