package com.solvato.midi.midi_learn.actions;

import solvato.AppContext2;

final class TalkOverOffAction
  extends SimpleAction
{
  TalkOverOffAction(String name)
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
