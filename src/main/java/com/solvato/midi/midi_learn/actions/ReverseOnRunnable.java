package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

/**
 * Clicks the toggle on the event dispatch thread; the outer action queues it after finding the
 * toggle unselected.
 */
class ReverseOnRunnable implements Runnable {
    final int playerID;
    final ReverseOnAction enclosing;

    ReverseOnRunnable(ReverseOnAction outer, int playerID) {
        this.enclosing = outer;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        WidgetRegistry.getInstance().masterWidget.getFxPanel().getReverseButton(this.playerID).doClick();
    }
}
