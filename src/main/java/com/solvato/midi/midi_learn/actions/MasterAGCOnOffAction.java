/*
 * Clicks the main controls' main button on the Swing event thread through invokeLater, so the
 * click may happen after actionPerformed has returned. The playerId is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

import solvato.AudioEngine;

final class MasterAGCOnOffAction
  extends SimpleAction
{
	MasterAGCOnOffAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        AudioEngine.getInstance().getMainControls().getMainButton().doClick();
      }
    });
  }
}
