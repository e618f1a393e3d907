package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.DeckContents;
import solvato.MidiAction;

class ActionMap_VestaxVCI_400$9 extends MidiAction {
	final /* synthetic */ ActionMap_VestaxVCI_400	this$0;

	ActionMap_VestaxVCI_400$9(ActionMap_VestaxVCI_400 actionMap_VestaxVCI_400) {
		this$0 = actionMap_VestaxVCI_400;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int deckNumber) {
		// relative encoder: values above 64 scroll down, below 64 scroll up
		int steps = midiStroke.getData2() - 64;
		// A value of 64 means no movement. Each stroke moves exactly one row regardless of its
		// size, so 65 and 70 both move down one.
		if (steps == 0) return;
		DeckContents pl = this$0.getPlaylistTable(deckNumber);
		if (pl == null) return;

		if (!pl.hasFocus()) pl.requestFocus();
		if (steps > 0)
			pl.selectNextRow(true);
		else if (steps < 0) pl.selectPreviousRow(true);
	}
}
