package com.solvato.midi.midi_learn.actions;

import javax.swing.Timer;

/**
 * Starts backward frame search for a player; one timer per player, made on first use.
 */
final class FrameSearchBackwardOnAction
extends SimpleAction
{
  FrameSearchBackwardOnAction(String paramString) {
    super(paramString);
  }

  @Override
  public final void actionPerformed(int paramInt) {
    if (!UMActionMap_New_V2.frameSearchBackwardTimerHashmap.containsKey(paramInt))
    {
      UMActionMap_New_V2.frameSearchBackwardTimerHashmap.put(paramInt, UMActionMap_New_V2.createFrameSearchBackwardTimer(paramInt));
    }
    // A running timer is not restarted, so repeated presses do not stack.
    if (!((Timer)UMActionMap_New_V2.frameSearchBackwardTimerHashmap.get(paramInt)).isRunning())
    {
      ((Timer)UMActionMap_New_V2.frameSearchBackwardTimerHashmap.get(paramInt)).start();
    }
  }
}
