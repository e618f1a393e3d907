package com.solvato.midi.midi_learn.actions;

import solvato.DialogLauncher;

final class UMActionMap_New_V2$60
  extends SimpleAction
{
  UMActionMap_New_V2$60(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    // The id argument is ignored; the shared launcher instance is shown.
    DialogLauncher.getInstance().show(true, false);
  }
}
