/*
 * Starts the given player's backward frame-search timer, calling start only while it is stopped.
 * When the shared per-player map has no timer yet, one is created and stored first, so the On and
 * Off actions act on the same Timer for each player id.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.Timer;

final class FrameSearchBackwardOnAction
extends SimpleAction
{
  FrameSearchBackwardOnAction(String name) {
    super(name);
  }

  @Override
  public final void actionPerformed(int playerID) {
    if (!UMActionMap_New_V2.frameSearchBackwardTimerHashmap.containsKey(playerID))
    {
      UMActionMap_New_V2.frameSearchBackwardTimerHashmap.put(playerID, UMActionMap_New_V2.createFrameSearchBackwardTimer(playerID));
    }
    if (!((Timer)UMActionMap_New_V2.frameSearchBackwardTimerHashmap.get(playerID)).isRunning())
    {
      ((Timer)UMActionMap_New_V2.frameSearchBackwardTimerHashmap.get(playerID)).start();
    }
  }
}
