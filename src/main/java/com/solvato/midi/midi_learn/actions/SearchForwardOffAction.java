package com.solvato.midi.midi_learn.actions;

final class SearchForwardOffAction extends SimpleAction {
	SearchForwardOffAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		// Builds the forward search timer for player i on first use. An existing entry is never
		// replaced, so the first variant to run decides the flag.
		if (!UMActionMap_New_V2.searchForwardTimerHashmap.containsKey(i)) {
			UMActionMap_New_V2.searchForwardTimerHashmap.put(i, UMActionMap_New_V2.createSearchForwardTimer(i, true));
		}
		// Stops the timer only if search is not blocked and the timer is running, whether the
		// player is playing or paused.
		if (!this.getSoundPlayerPanel(i).getPlayback().isSearchBlocked()
				&& UMActionMap_New_V2.searchForwardTimerHashmap.get(i) != null
				&& UMActionMap_New_V2.searchForwardTimerHashmap.get(i).isRunning()) {
			UMActionMap_New_V2.searchForwardTimerHashmap.get(i).stop();
		}
	}
}
