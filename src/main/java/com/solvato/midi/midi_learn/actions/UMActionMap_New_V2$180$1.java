package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

/**
 * Runs on the event dispatch thread and clicks the extra button of the player ID captured at
 * creation.
 */
class UMActionMap_New_V2$180$1 implements Runnable {
    final int playerID;
    final UMActionMap_New_V2$180 enclosing;

    UMActionMap_New_V2$180$1(UMActionMap_New_V2$180 outer, int playerID) {
        this.enclosing = outer;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        WidgetRegistry.getInstance().masterWidget.getFxPanel().getBeatGridButton(this.playerID).doClick();
    }
}
