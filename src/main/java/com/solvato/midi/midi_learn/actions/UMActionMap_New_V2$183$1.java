package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

/**
 * Clicks the toggle on the event dispatch thread; the outer action queues it after finding the
 * toggle selected.
 */
class UMActionMap_New_V2$183$1 implements Runnable {
    final int playerID;
    final UMActionMap_New_V2$183 enclosing;

    UMActionMap_New_V2$183$1(UMActionMap_New_V2$183 outer, int playerID) {
        this.enclosing = outer;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        WidgetRegistry.getInstance().masterWidget.getFxPanel().getReverseButton(this.playerID).doClick();
    }
}
