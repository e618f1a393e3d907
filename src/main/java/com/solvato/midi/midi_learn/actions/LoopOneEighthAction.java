/*
 * Sets a loop of LoopRangeSize.LOOP_RANGE_1_8 on the player whose ID the action receives, through
 * UMActionMap_New_V2.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.LoopRangeSize;

final class LoopOneEighthAction extends SimpleAction {

    LoopOneEighthAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        UMActionMap_New_V2.loop(playerID, LoopRangeSize.LOOP_RANGE_1_8);
    }
}
