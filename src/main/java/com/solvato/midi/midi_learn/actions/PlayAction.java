package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class PlayAction
  extends SimpleAction
{
  PlayAction(String name) {
	  super(name);
  }
  
  /**
   * Clicks the player's play button later on the Swing event thread and returns immediately.
   */
  public final void actionPerformed(int playerId)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        getSoundPlayerPanel(playerId).getPlayButton().doClick(0);
      }
    });
  }
}
