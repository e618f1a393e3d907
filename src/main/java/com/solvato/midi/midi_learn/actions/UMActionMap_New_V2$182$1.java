package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

/**
 * Clicks the toggle on the event dispatch thread; the outer action queues it after finding the
 * toggle unselected.
 */
class UMActionMap_New_V2$182$1 implements Runnable {
    final int playerID;
    final UMActionMap_New_V2$182 enclosing;

    UMActionMap_New_V2$182$1(UMActionMap_New_V2$182 outer, int playerID) {
        this.enclosing = outer;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        WidgetRegistry.getInstance().masterWidget.getFxPanel().getReverseButton(this.playerID).doClick();
    }
}
