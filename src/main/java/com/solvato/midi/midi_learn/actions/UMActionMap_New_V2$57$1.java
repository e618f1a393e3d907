package com.solvato.midi.midi_learn.actions;

class UMActionMap_New_V2$57$1
  implements Runnable
{
  final int playerID;
  
  final UMActionMap_New_V2$57 outer;
  
  UMActionMap_New_V2$57$1(UMActionMap_New_V2$57 action, int playerID)
  {
    this.outer = action;
    this.playerID = playerID;
  }
  
  public void run()
  {
    // Runs later on the Swing event thread, using doClick's default pressed time.
    this.outer.getSoundPlayerPanel(this.playerID).getTriggerButton().doClick();
  }
}
