package com.solvato.midi.midi_learn.actions;

import solvato.AppContext2;

final class UMActionMap_New_V2$72
  extends SimpleAction
{
  UMActionMap_New_V2$72(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    // Clicks only while the toggle is off, so repeated presses do not turn it back off.
    if (!AppContext2.getInstance().getControlPanel().getTalkOverButton().isSelected()) {
      AppContext2.getInstance().getControlPanel().getTalkOverButton().doClick();
    }
  }
}
