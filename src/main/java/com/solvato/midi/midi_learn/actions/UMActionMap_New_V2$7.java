package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class UMActionMap_New_V2$7
  extends SimpleAction
{
  UMActionMap_New_V2$7(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int playerID)
  {
    // Queues the cue click on the event thread and returns at once.
    SwingUtilities.invokeLater(new UMActionMap_New_V2$7$1(this, playerID));
  }
}
