/*
 * Routes jog wheel strokes by the player's jog mode. Mode 2 ignores them. With a loaded deck whose
 * playlist has rows, mode 0 pitches and mode 1 searches. Otherwise frame searching is used.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;
import solvato.SoundPlayerPanel;

class JogwheelAction extends MidiAction {
	final ActionMap_BomeMidiTranslater outer;

	JogwheelAction(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void actionPerformed(final MidiStroke mt, final int playerId) {
		final int jm = outer.prefs.getJogMode(playerId);
		if (jm == 2) {
			return;
		}
		final SoundPlayerPanel panel = outer.getSoundPlayerPanel(playerId);
		if (panel.isLoaded() && panel.getPlaylist().getRowCount() > 0) {
			// The mode is read again here. Any mode other than 0 or 1 does nothing in this branch.
			switch (outer.prefs.getJogMode(playerId)) {
			case 0: {
				outer.jogwheelForPitching(playerId, mt);
			}
				break;
			case 1: {
				outer.jogwheelForSearching(playerId, mt);
			}
				break;
			}
		} else {
			// Reached for any mode except 2 when the deck is not loaded or its playlist has no
			// rows.
			outer.jogwheelForFrameSearching(playerId, mt);
		}
	}
}
