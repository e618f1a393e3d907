/*
 * Run on the Swing event thread, it clicks the player's pitch switch button with a press time of
 * zero, so the click takes no visible pressed delay.
 */
package com.solvato.midi.midi_learn.actions;

class SwitchPitchTimeRunnable
  implements Runnable
{
  final int playerID;
  
  final SwitchPitchTimeAction outer;
  
  SwitchPitchTimeRunnable(SwitchPitchTimeAction action, int playerID)
  {
    this.outer = action;
    this.playerID = playerID;
  }
  
  public void run()
  {
    this.outer.getSoundPlayerPanel(this.playerID).getPitchSwitchButton().doClick(0);
  }
}
