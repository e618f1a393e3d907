/*
 * Moves a deck's effect focus to the flanger by handing the deck to setFocusToFlanger; the stroke
 * is not read.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class FocusFlangerAction extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	FocusFlangerAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		actionMap.setFocusToFlanger(deck);
	}
}
