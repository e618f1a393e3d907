package com.solvato.midi.midi_learn.actions;

final class TrackBackwardOffAction
  extends SimpleAction
{
	TrackBackwardOffAction(String name) {
	  super(name);
	}
  
  public final void actionPerformed(int playerId)
  {
    // Clicks only when selected, so repeated messages never switch it on.
    if (getSoundPlayerPanel(playerId).getPreviousButton().isSelected()) {
      getSoundPlayerPanel(playerId).getPreviousButton().doClick(0);
    }
  }
}
