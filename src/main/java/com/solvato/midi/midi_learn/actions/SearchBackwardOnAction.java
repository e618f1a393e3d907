/*
 * Starts the player's repeating backward-search timer, which is created once and cached per player
 * id in a shared map.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.Timer;

final class SearchBackwardOnAction extends SimpleAction {
	SearchBackwardOnAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		if (!UMActionMap_New_V2.searchBackwardTimerHashmap.containsKey(i)) {
			// The first search action to run for a player creates its timer; this one passes true,
			// while SearchBackwardAction passes false.
			UMActionMap_New_V2.searchBackwardTimerHashmap.put(i, UMActionMap_New_V2.createSearchBackwardTimer(i, true));
		}
		// The timer only starts while the player is playing, search is not blocked and the timer
		// is idle, so repeat triggers don't restart it.
		if (this.getSoundPlayerPanel(i).isPlaying() && !this.getSoundPlayerPanel(i).getPlayback().isSearchBlocked()
				&& UMActionMap_New_V2.searchBackwardTimerHashmap.get(i) != null
				&& !((Timer) UMActionMap_New_V2.searchBackwardTimerHashmap.get(i)).isRunning()) {
			((Timer) UMActionMap_New_V2.searchBackwardTimerHashmap.get(i)).start();
		}
	}
}
