/*
 * When run, applies the stored loop range to the loop toggle of playerID's sound player panel,
 * then selects that toggle. The panel is looked up again for each of the two calls.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.LoopRangeSize;

final class ApplyLoopRangeRunnable
implements Runnable {
  ApplyLoopRangeRunnable(int playerId, LoopRangeSize loopRangeSize) {this.playerID = playerId;this.loopRange = loopRangeSize;
  }
  final int playerID;
  final LoopRangeSize loopRange;

  @Override
  public final void run() {
    UMActionMap_New_V2.getSoundPlayerPanel(playerID).getLoopToggle().applyLoopRange(loopRange);
    UMActionMap_New_V2.getSoundPlayerPanel(playerID).getLoopToggle().setSelected(true);
  }
}
