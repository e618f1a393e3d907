package com.solvato.midi.midi_learn.actions;

import solvato.AppContext2;

final class TalkOverOnAction
  extends SimpleAction
{
  TalkOverOnAction(String name)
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
