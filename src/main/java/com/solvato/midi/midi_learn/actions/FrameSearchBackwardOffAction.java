package com.solvato.midi.midi_learn.actions;

import javax.swing.Timer;

/**
 * Stops backward frame search for a player started by the matching start action.
 */
final class FrameSearchBackwardOffAction
extends SimpleAction
{
  FrameSearchBackwardOffAction(String paramString) {
    super(paramString);
  }

  @Override
  public final void actionPerformed(int paramInt) {
    // Creating the timer when absent means the get below never returns null.
    if (!UMActionMap_New_V2.frameSearchBackwardTimerHashmap.containsKey(paramInt))
    {
      UMActionMap_New_V2.frameSearchBackwardTimerHashmap.put(paramInt, UMActionMap_New_V2.createFrameSearchBackwardTimer(paramInt));
    }
    if (((Timer)UMActionMap_New_V2.frameSearchBackwardTimerHashmap.get(paramInt)).isRunning())
    {
      ((Timer)UMActionMap_New_V2.frameSearchBackwardTimerHashmap.get(paramInt)).stop();
    }
  }
}
