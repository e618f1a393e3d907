/*
 * Moves the selection in a deck's playlist one row per encoder message. The direction comes from
 * data2 relative to the centre value 64.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.DeckContents;
import solvato.MidiAction;

class ScrollPlaylistAction extends MidiAction {
	final ActionMap_VestaxVCI_400 actionMap;

	ScrollPlaylistAction(ActionMap_VestaxVCI_400 actionMap) {
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int deckNumber) {
		// relative encoder: values above 64 scroll down, below 64 scroll up
		int steps = midiStroke.getData2() - 64;
		// Exactly 64 means no movement. Any other value moves one row whatever its size, so 65 and
		// 80 both select the next row.
		if (steps == 0) return;
		// The deck may have no playlist table, and then the message is dropped.
		DeckContents pl = actionMap.getPlaylistTable(deckNumber);
		if (pl == null) return;

		// Focus is requested first so the row change happens in the focused table.
		if (!pl.hasFocus()) pl.requestFocus();
		if (steps > 0)
			pl.selectNextRow(true);
		else if (steps < 0) pl.selectPreviousRow(true);
	}
}
