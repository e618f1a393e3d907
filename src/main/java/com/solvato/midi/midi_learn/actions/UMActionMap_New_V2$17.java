package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$17
  extends SimpleAction
{
	UMActionMap_New_V2$17(String name) {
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
