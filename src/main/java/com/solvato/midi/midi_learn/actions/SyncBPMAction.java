package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class SyncBPMAction
  extends SimpleAction
{
  SyncBPMAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int playerID)
  {
    // Queues the sync button click on the event thread and returns at once.
    SwingUtilities.invokeLater(new SyncBPMRunnable(this, playerID));
  }
}
