package com.solvato.midi.midi_learn.actions;

/**
 * Deferred body of the jump-to-cue action, run on the Swing event thread.
 */
class LoadCuePointRunnable
implements Runnable {
  LoadCuePointRunnable(LoadCuePointAction action, int paramInt) {this.outer = action;this.playerID = paramInt;
  }
  final LoadCuePointAction outer;
  final int playerID;

  @Override
  public void run()
  {
    // The cue number is read from the outer action when this runs.
    outer.getSoundPlayerPanel(playerID).jumpToCuePoint(outer.cueNo);
  }
}
