package com.solvato.midi.midi_learn.actions;

import solvato.AppContext2;

final class TalkOverAction
  extends SimpleAction
{
  TalkOverAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    // Flips the option toggle every time, using doClick's default pressed time.
    AppContext2.getInstance().getControlPanel().getTalkOverButton().doClick();
  }
}
