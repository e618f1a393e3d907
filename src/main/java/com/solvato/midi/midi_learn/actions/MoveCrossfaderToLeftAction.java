package com.solvato.midi.midi_learn.actions;

import solvato.AppContext2;

final class MoveCrossfaderToLeftAction
  extends SimpleAction
{
  MoveCrossfaderToLeftAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    // Clicks on the calling thread with zero pressed time; the id is ignored.
    AppContext2.getInstance().getControlPanel().getSecondButton().doClick(0);
  }
}
