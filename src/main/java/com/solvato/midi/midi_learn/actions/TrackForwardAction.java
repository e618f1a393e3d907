package com.solvato.midi.midi_learn.actions;

final class TrackForwardAction
	extends SimpleAction
{
	TrackForwardAction(String name) {
		super(name);
	}
	
	public final void actionPerformed(int playerId)
	{
		// Clicks the track forward button on every call, whatever its current state.
		getSoundPlayerPanel(playerId).getNextButton().doClick(0);
	}
}
