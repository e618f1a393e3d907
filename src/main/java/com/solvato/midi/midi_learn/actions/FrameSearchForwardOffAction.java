package com.solvato.midi.midi_learn.actions;

import javax.swing.Timer;

/**
 * Stops forward frame search for a player started by the matching start action.
 */
final class FrameSearchForwardOffAction
extends SimpleAction
{
  FrameSearchForwardOffAction(String paramString) {
    super(paramString);
  }

  @Override
  public final void actionPerformed(int paramInt) {
    // Creating the timer when absent means the get below never returns null.
    if (!UMActionMap_New_V2.frameSearchForwardTimerHashmap.containsKey(paramInt))
    {
      UMActionMap_New_V2.frameSearchForwardTimerHashmap.put(paramInt, UMActionMap_New_V2.createFrameSearchForwardTimer(paramInt));
    }
    if (((Timer)UMActionMap_New_V2.frameSearchForwardTimerHashmap.get(paramInt)).isRunning())
    {
      ((Timer)UMActionMap_New_V2.frameSearchForwardTimerHashmap.get(paramInt)).stop();
    }
  }
}
