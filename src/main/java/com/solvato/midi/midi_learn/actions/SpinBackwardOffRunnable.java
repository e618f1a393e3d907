/*
 * Run on the Swing event thread, it reaches the effects panel through the registry's master widget
 * and sets back spin to false for the stored player, whatever its current state.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

class SpinBackwardOffRunnable implements Runnable {
    final int playerID;
    final SpinBackwardOffAction enclosing;

    SpinBackwardOffRunnable(SpinBackwardOffAction outer, int playerID) {
        this.enclosing = outer;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        WidgetRegistry.getInstance().masterWidget.getFxPanel().setBackSpin(false, this.playerID);
    }
}
