package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class UMActionMap_New_V2$1
  extends SimpleAction
{
  UMActionMap_New_V2$1(String name) {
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
