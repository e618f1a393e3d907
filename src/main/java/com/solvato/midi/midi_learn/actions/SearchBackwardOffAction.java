package com.solvato.midi.midi_learn.actions;

import javax.swing.Timer;

final class SearchBackwardOffAction extends SimpleAction {
	SearchBackwardOffAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		// Builds the backward timer with true on first use. An entry made earlier by another
		// variant is kept.
		if (!UMActionMap_New_V2.searchBackwardTimerHashmap.containsKey(i)) {
			UMActionMap_New_V2.searchBackwardTimerHashmap.put(i, UMActionMap_New_V2.createSearchBackwardTimer(i, true));
		}
		// Stops the timer only if search is not blocked and the timer is running, whether the
		// player is playing or paused.
		if (!this.getSoundPlayerPanel(i).getPlayback().isSearchBlocked()
				&& UMActionMap_New_V2.searchBackwardTimerHashmap.get(i) != null
				&& ((Timer) UMActionMap_New_V2.searchBackwardTimerHashmap.get(i)).isRunning()) {
			((Timer) UMActionMap_New_V2.searchBackwardTimerHashmap.get(i)).stop();
		}
	}
}
