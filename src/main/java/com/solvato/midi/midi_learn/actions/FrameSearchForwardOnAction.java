package com.solvato.midi.midi_learn.actions;

import javax.swing.Timer;

/**
 * Starts forward frame search for a player; the timer repeats until the matching stop action.
 */
final class FrameSearchForwardOnAction
extends SimpleAction
{
  FrameSearchForwardOnAction(String paramString) {
    super(paramString);
  }

  @Override
  public final void actionPerformed(int paramInt) {
    // One timer per player, made on first use; a running timer is not restarted.
    if (!UMActionMap_New_V2.frameSearchForwardTimerHashmap.containsKey(paramInt))
    {
      UMActionMap_New_V2.frameSearchForwardTimerHashmap.put(paramInt, UMActionMap_New_V2.createFrameSearchForwardTimer(paramInt));
    }
    if (!((Timer)UMActionMap_New_V2.frameSearchForwardTimerHashmap.get(paramInt)).isRunning())
    {
      ((Timer)UMActionMap_New_V2.frameSearchForwardTimerHashmap.get(paramInt)).start();
    }
  }
}
