/*
 * Sets a loop of LoopRangeSize.LOOP_RANGE_8 on the player whose ID the action receives.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.LoopRangeSize;

final class LoopEightAction
  extends SimpleAction
{
  LoopEightAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int playerID)
  {
    UMActionMap_New_V2.loop(playerID, LoopRangeSize.LOOP_RANGE_8);
  }
}
