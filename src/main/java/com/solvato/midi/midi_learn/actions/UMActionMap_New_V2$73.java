package com.solvato.midi.midi_learn.actions;

import solvato.AppContext2;

final class UMActionMap_New_V2$73
  extends SimpleAction
{
  UMActionMap_New_V2$73(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    // Clicks only while the toggle is on, so repeated presses do not turn it back on.
    if (AppContext2.getInstance().getControlPanel().getTalkOverButton().isSelected()) {
      AppContext2.getInstance().getControlPanel().getTalkOverButton().doClick();
    }
  }
}
