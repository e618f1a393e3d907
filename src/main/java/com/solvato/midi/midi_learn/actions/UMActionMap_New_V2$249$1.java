package com.solvato.midi.midi_learn.actions;

/**
 * Deferred body of the load-loop action, run on the Swing event thread.
 */
class UMActionMap_New_V2$249$1
implements Runnable {
  UMActionMap_New_V2$249$1(UMActionMap_New_V2$249 paramUMActionMap_New_V2$249, int paramInt) {this.outer = paramUMActionMap_New_V2$249;this.playerID = paramInt;
  }
  final UMActionMap_New_V2$249 outer;
  final int playerID;

  @Override
  public void run()
  {
    // The loop number is read from the outer action at run time.
    UMActionMap_New_V2.loadLoopRange(playerID, outer.loopNumber);
  }
}
