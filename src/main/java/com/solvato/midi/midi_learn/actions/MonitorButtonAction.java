/*
 * Clicks the monitor button of the given player's mixer channel. The click is deferred to the
 * Swing event thread through invokeLater, so the channel is looked up only when the task runs.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

import solvato.MixerContext;

final class MonitorButtonAction
  extends SimpleAction
{
	MonitorButtonAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
    	  MixerContext.getInstance().getMixerChannel(playerId).getMonitorButton().doClick();
      }
    });
  }
}
