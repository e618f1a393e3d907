package com.solvato.midi.midi_learn.actions;

/**
 * Deferred body of the jump-to-cue action, run on the Swing event thread.
 */
class UMActionMap_New_V2$252$1
implements Runnable {
  UMActionMap_New_V2$252$1(UMActionMap_New_V2$252 paramUMActionMap_New_V2$252, int paramInt) {this.outer = paramUMActionMap_New_V2$252;this.playerID = paramInt;
  }
  final UMActionMap_New_V2$252 outer;
  final int playerID;

  @Override
  public void run()
  {
    // The cue number is read from the outer action when this runs.
    outer.getSoundPlayerPanel(playerID).jumpToCuePoint(outer.cueNo);
  }
}
