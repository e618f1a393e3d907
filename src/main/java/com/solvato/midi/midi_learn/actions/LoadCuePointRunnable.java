/*
 * Runs on the event thread and makes the given player's sound panel jump to the cue number held by
 * the action that created it.
 */
package com.solvato.midi.midi_learn.actions;

class LoadCuePointRunnable
implements Runnable {
  LoadCuePointRunnable(LoadCuePointAction action, int playerId) {this.outer = action;this.playerID = playerId;
  }
  final LoadCuePointAction outer;
  final int playerID;

  @Override
  public void run()
  {
    outer.getSoundPlayerPanel(playerID).jumpToCuePoint(outer.cueNo);
  }
}
