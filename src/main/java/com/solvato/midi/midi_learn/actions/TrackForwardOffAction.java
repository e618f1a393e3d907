package com.solvato.midi.midi_learn.actions;

final class TrackForwardOffAction
  extends SimpleAction
{
	TrackForwardOffAction(String name) {
	  super(name);
	}
  
  public final void actionPerformed(int playerId)
  {
    // Clicks only when selected, so repeated messages never switch it on.
    if (getSoundPlayerPanel(playerId).getNextButton().isSelected()) {
      getSoundPlayerPanel(playerId).getNextButton().doClick(0);
    }
  }
}
