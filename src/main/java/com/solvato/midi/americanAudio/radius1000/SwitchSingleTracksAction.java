/*
 * Clicks the tracks mode button of the deck's playlist panel on every stroke; there is no data2
 * check, so each stroke the device sends produces one click.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.AppContext;
import solvato.PlayerComponent;
import solvato.MidiAction;

class SwitchSingleTracksAction extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	SwitchSingleTracksAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		PlayerComponent player = AppContext.getInstance().getDeck(deck).getPlaylistPanel().getTracksModeButton();
		player.doClick();							
	}
}
