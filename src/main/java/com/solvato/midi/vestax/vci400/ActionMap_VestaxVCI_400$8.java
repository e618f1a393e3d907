package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.CuePointSource;
import solvato.DeckContents;
import solvato.MidiAction;

class ActionMap_VestaxVCI_400$8 extends MidiAction {
	final /* synthetic */ ActionMap_VestaxVCI_400	this$0;

	ActionMap_VestaxVCI_400$8(ActionMap_VestaxVCI_400 actionMap_VestaxVCI_400) {
		this$0 = actionMap_VestaxVCI_400;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int deckNumber) {
		DeckContents pl = this$0.getPlaylistTable(deckNumber);
		if (pl == null) return;
		// A load happens only when data2 reaches data2CenterValue. The table is focused first, and
		// nothing loads without a selected source.
		if (midiStroke.getData2() >= this$0.data2CenterValue) {
			if (!pl.hasFocus()) pl.requestFocus();
			CuePointSource song = pl.getSelectedSource();
			if (song != null) pl.loadTrack(song, true, new Runnable[] {});
		}
	}
}
