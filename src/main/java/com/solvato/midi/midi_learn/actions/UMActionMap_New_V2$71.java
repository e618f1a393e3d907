package com.solvato.midi.midi_learn.actions;

import solvato.AppContext2;

final class UMActionMap_New_V2$71
  extends SimpleAction
{
  UMActionMap_New_V2$71(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    // Flips the option toggle every time, using doClick's default pressed time.
    AppContext2.getInstance().getControlPanel().getTalkOverButton().doClick();
  }
}
