package com.solvato.midi.midi_learn.actions;

final class TrackBackwardAction
	extends SimpleAction
{
	TrackBackwardAction(String name) {
		super(name);
	}
	
	public final void actionPerformed(int playerId)
	{
		// Clicks the track backward button on every call, whatever its current state.
		getSoundPlayerPanel(playerId).getPreviousButton().doClick(0);
	}
}
