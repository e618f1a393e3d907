package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class CueAction
  extends SimpleAction
{
  CueAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int playerID)
  {
    // Queues the cue click on the event thread and returns at once.
    SwingUtilities.invokeLater(new CueRunnable(this, playerID));
  }
}
