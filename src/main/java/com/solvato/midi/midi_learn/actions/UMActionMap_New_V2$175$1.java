package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

/**
 * Runs on the event dispatch thread and calls switchPrimary with true for the player ID captured
 * at creation.
 */
class UMActionMap_New_V2$175$1 implements Runnable {
    final int playerID;
    final UMActionMap_New_V2$175 enclosing;

    UMActionMap_New_V2$175$1(UMActionMap_New_V2$175 outer, int playerID) {
        this.enclosing = outer;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        WidgetRegistry.getInstance().masterWidget.getFxPanel().setForwardSpin(true, this.playerID);
    }
}
