/*
 * Sets a loop of LoopRangeSize.LOOP_RANGE_16 on the player whose ID the action receives.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.LoopRangeSize;

final class LoopSixteenAction
  extends SimpleAction
{
  LoopSixteenAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int playerID)
  {
    UMActionMap_New_V2.loop(playerID, LoopRangeSize.LOOP_RANGE_16);
  }
}
