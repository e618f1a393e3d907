package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

/**
 * Runs on the event dispatch thread and calls switchSecondary with true for the player ID captured
 * at creation.
 */
class UMActionMap_New_V2$178$1 implements Runnable {
    final int playerID;
    final UMActionMap_New_V2$178 enclosing;

    UMActionMap_New_V2$178$1(UMActionMap_New_V2$178 outer, int playerID) {
        this.enclosing = outer;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        WidgetRegistry.getInstance().masterWidget.getFxPanel().setBackSpin(true, this.playerID);
    }
}
