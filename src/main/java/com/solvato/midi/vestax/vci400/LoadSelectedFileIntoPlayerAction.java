/*
 * Loads the row selected in a deck's playlist table into that deck when the stroke's second data
 * byte reaches the action map's center value, giving the table focus first.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.CuePointSource;
import solvato.DeckContents;
import solvato.MidiAction;

class LoadSelectedFileIntoPlayerAction extends MidiAction {
	final ActionMap_VestaxVCI_400 actionMap;

	LoadSelectedFileIntoPlayerAction(ActionMap_VestaxVCI_400 actionMap) {
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int deckNumber) {
		DeckContents pl = actionMap.getPlaylistTable(deckNumber);
		if (pl == null) return;
		if (midiStroke.getData2() >= actionMap.data2CenterValue) {
			if (!pl.hasFocus()) pl.requestFocus();
			CuePointSource song = pl.getSelectedSource();
			// With no selected source nothing loads; the empty Runnable array hands loadTrack no
			// follow-up tasks.
			if (song != null) pl.loadTrack(song, true, new Runnable[] {});
		}
	}
}
