package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$15
	extends SimpleAction
{
	UMActionMap_New_V2$15(String name) {
		super(name);
	}
	
	public final void actionPerformed(int playerId)
	{
		// Clicks the track backward button on every call, whatever its current state.
		getSoundPlayerPanel(playerId).getPreviousButton().doClick(0);
	}
}
