/*
 * Starts the player's repeating backward-search timer, which is created once and cached per player
 * id in a shared map.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.Timer;

final class SearchBackwardAction extends SimpleAction {
	SearchBackwardAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		// The first search action to run for a player creates its timer; this one passes false,
		// while SearchBackwardOnAction passes true.
		if (!UMActionMap_New_V2.searchBackwardTimerHashmap.containsKey(i)) {
			UMActionMap_New_V2.searchBackwardTimerHashmap.put(i, UMActionMap_New_V2.createSearchBackwardTimer(i, false));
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
