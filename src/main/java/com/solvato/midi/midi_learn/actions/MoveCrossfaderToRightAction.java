package com.solvato.midi.midi_learn.actions;

import solvato.AppContext2;

final class MoveCrossfaderToRightAction
  extends SimpleAction
{
  MoveCrossfaderToRightAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    // Clicks on the calling thread with zero pressed time; the id is ignored.
    AppContext2.getInstance().getControlPanel().getFirstButton().doClick(0);
  }
}
