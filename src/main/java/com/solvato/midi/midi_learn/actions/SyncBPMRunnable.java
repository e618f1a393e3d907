/*
 * Run on the Swing event thread, it clicks the player's sync button through the sound player panel
 * its owning action fetches.
 */
package com.solvato.midi.midi_learn.actions;

class SyncBPMRunnable
  implements Runnable
{
  final int playerID;
  
  final SyncBPMAction outer;
  
  SyncBPMRunnable(SyncBPMAction action, int playerID)
  {
    this.outer = action;
    this.playerID = playerID;
  }
  
  public void run()
  {
    this.outer.getSoundPlayerPanel(this.playerID).getSyncButton().doClick();
  }
}
