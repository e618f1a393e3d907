/*
 * Sets a loop of LoopRangeSize.LOOP_RANGE_32 on the player whose ID the action receives, via
 * UMActionMap_New_V2.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.LoopRangeSize;

final class LoopThirtyTwoAction
  extends SimpleAction
{
  LoopThirtyTwoAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int playerID)
  {
    UMActionMap_New_V2.loop(playerID, LoopRangeSize.LOOP_RANGE_32);
  }
}
