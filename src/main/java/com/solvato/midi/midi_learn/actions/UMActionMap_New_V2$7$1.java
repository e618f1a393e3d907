package com.solvato.midi.midi_learn.actions;

class UMActionMap_New_V2$7$1
  implements Runnable
{
  final int playerID;
  
  final UMActionMap_New_V2$7 outer;
  
  UMActionMap_New_V2$7$1(UMActionMap_New_V2$7 action, int playerID)
  {
    this.outer = action;
    this.playerID = playerID;
  }
  
  public void run()
  {
    // Runs later on the Swing event thread; clicks with zero pressed time.
    this.outer.getSoundPlayerPanel(this.playerID).getCueButton().doClick(0);
  }
}
