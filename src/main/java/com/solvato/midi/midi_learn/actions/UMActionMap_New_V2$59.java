package com.solvato.midi.midi_learn.actions;

import solvato.DialogLauncher;

final class UMActionMap_New_V2$59
  extends SimpleAction
{
  UMActionMap_New_V2$59(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int playerID)
  {
    // Unlike the following actions, this picks the launcher for playerID itself.
    DialogLauncher.forPlayer(playerID).launch(true, false);
  }
}
