package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class LoadOrSaveCuePoint4Action extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	LoadOrSaveCuePoint4Action(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	/**
	 * Uses cue index 3. Sibling actions LoadOrSaveCuePoint1Action to LoadOrSaveCuePoint6Action pass 0 to 5, one each.
	 */
	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		actionMap._loadOrSaveCuePoint(deck, 3);							
	}
}
