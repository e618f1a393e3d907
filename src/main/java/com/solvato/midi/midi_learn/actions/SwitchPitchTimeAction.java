package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class SwitchPitchTimeAction
  extends SimpleAction
{
  SwitchPitchTimeAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int playerID)
  {
    // Queues the pitch switch button click on the event thread and returns at once.
    SwingUtilities.invokeLater(new SwitchPitchTimeRunnable(this, playerID));
  }
}
