/*
 * Run on the Swing event thread, it reaches the effects panel through the registry's master widget
 * and sets forward spin to false for the stored player, whatever its current state.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

class SpinForwardOffRunnable implements Runnable {
    final int playerID;
    final SpinForwardOffAction enclosing;

    SpinForwardOffRunnable(SpinForwardOffAction outer, int playerID) {
        this.enclosing = outer;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        WidgetRegistry.getInstance().masterWidget.getFxPanel().setForwardSpin(false, this.playerID);
    }
}
