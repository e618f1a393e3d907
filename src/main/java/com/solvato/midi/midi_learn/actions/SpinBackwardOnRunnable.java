/*
 * Run on the Swing event thread, it reaches the effects panel through the registry's master widget
 * and sets back spin to true for the stored player, whatever its current state.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

class SpinBackwardOnRunnable implements Runnable {
    final int playerID;
    final SpinBackwardOnAction enclosing;

    SpinBackwardOnRunnable(SpinBackwardOnAction outer, int playerID) {
        this.enclosing = outer;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        WidgetRegistry.getInstance().masterWidget.getFxPanel().setBackSpin(true, this.playerID);
    }
}
