/*
 * When run, loads the loop range numbered by the creating action into the given player. The
 * boolean result of loadLoopRange is ignored.
 */
package com.solvato.midi.midi_learn.actions;

class LoadLoopRangeRunnable
implements Runnable {
  LoadLoopRangeRunnable(LoadLoopRangeAction action, int playerId) {this.outer = action;this.playerID = playerId;
  }
  final LoadLoopRangeAction outer;
  final int playerID;

  @Override
  public void run()
  {
    UMActionMap_New_V2.loadLoopRange(playerID, outer.loopNumber);
  }
}
