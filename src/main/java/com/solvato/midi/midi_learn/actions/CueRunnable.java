/*
 * Clicks the cue button of playerID through the CueAction that created it, using a press time of
 * zero.
 */
package com.solvato.midi.midi_learn.actions;

class CueRunnable
  implements Runnable
{
  final int playerID;
  
  final CueAction outer;
  
  CueRunnable(CueAction action, int playerID)
  {
    this.outer = action;
    this.playerID = playerID;
  }
  
  public void run()
  {
    this.outer.getSoundPlayerPanel(this.playerID).getCueButton().doClick(0);
  }
}
