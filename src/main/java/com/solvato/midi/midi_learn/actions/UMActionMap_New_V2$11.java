package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$11
  extends SimpleAction
{
	UMActionMap_New_V2$11(String name) {
	  super(name);
	}
  
  public final void actionPerformed(int playerId)
  {
    // Forces the selection off, so repeated calls leave it unselected.
    getSoundPlayerPanel(playerId).getSelectionToggle().setSelected(false);
  }
}
