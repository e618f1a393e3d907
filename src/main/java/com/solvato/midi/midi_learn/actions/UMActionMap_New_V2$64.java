package com.solvato.midi.midi_learn.actions;

import solvato.DialogLauncher;

final class UMActionMap_New_V2$64
  extends SimpleAction
{
  UMActionMap_New_V2$64(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    // Ignores id and passes 32 to the shared launcher for every player.
    DialogLauncher.getInstance().select(32, true);
  }
}
