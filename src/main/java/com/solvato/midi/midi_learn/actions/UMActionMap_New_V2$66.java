package com.solvato.midi.midi_learn.actions;

import solvato.DialogLauncher;

final class UMActionMap_New_V2$66
  extends SimpleAction
{
  UMActionMap_New_V2$66(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    // Ignores id and passes 100 to the shared launcher for every player.
    DialogLauncher.getInstance().select(100, true);
  }
}
