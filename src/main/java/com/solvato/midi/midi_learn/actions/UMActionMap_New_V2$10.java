package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$10
  extends SimpleAction
{
	UMActionMap_New_V2$10(String name) {
	  super(name);
	}
  
  public final void actionPerformed(int playerId)
  {
    // Forces the selection on, so repeated calls leave it selected.
    getSoundPlayerPanel(playerId).getSelectionToggle().setSelected(true);
  }
}
