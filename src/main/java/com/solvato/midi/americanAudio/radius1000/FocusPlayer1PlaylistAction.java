/*
 * Focuses the playlist table of player 1 on strokes with data2 above 64; the deck argument is
 * ignored, so any deck's mapping focuses player 1.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class FocusPlayer1PlaylistAction extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	FocusPlayer1PlaylistAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		int value = stroke.getData2();

		if (value > 64) {
			actionMap.getSoundPlayerPanel1().getPlaylistPanel().getPlaylistTable().focus();
		}
	}
}
