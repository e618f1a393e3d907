package com.solvato.midi.midi_learn.actions;

class UMActionMap_New_V2$58$1
  implements Runnable
{
  final int playerID;
  
  final UMActionMap_New_V2$58 outer;
  
  UMActionMap_New_V2$58$1(UMActionMap_New_V2$58 action, int playerID)
  {
    this.outer = action;
    this.playerID = playerID;
  }
  
  public void run()
  {
    // Runs on the Swing event thread; doClick(0) presses with zero pressed time.
    this.outer.getSoundPlayerPanel(this.playerID).getCommandButton().doClick(0);
  }
}
