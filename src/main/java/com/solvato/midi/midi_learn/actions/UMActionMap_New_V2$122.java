package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

import solvato.AudioEngine;

final class UMActionMap_New_V2$122
  extends SimpleAction
{
	UMActionMap_New_V2$122(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // The click runs later on the Swing event thread, and playerId is ignored here.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        AudioEngine.getInstance().getMainControls().getMainButton().doClick();
      }
    });
  }
}
