package com.solvato.midi.midi_learn.actions;

import javax.swing.Timer;

/**
 * Stops the backward search timer that the matching start action uses for this player.
 */
final class PreviewPlayerSearchBackwardOffAction
extends SimpleAction
{
  PreviewPlayerSearchBackwardOffAction(String paramString) {
    super(paramString);
  }

  @Override
  public final void actionPerformed(int paramInt) {
    // Creating the timer when absent means the get below never returns null.
    if (!UMActionMap_New_V2.searchBackwardTimer_PPHashmap.containsKey(paramInt))
    {
      UMActionMap_New_V2.searchBackwardTimer_PPHashmap.put(paramInt, UMActionMap_New_V2.createSearchBackwardTimer_PP());
    }
    if (((Timer)UMActionMap_New_V2.searchBackwardTimer_PPHashmap.get(paramInt)).isRunning())
    {
      ((Timer)UMActionMap_New_V2.searchBackwardTimer_PPHashmap.get(paramInt)).stop();
    }
  }
}
