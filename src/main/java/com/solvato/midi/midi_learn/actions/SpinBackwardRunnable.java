/*
 * Run on the Swing event thread, it reaches the effects panel through the registry's master widget
 * and clicks the stored player's back spin button, so each run toggles it.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

class SpinBackwardRunnable implements Runnable {
    final int playerID;
    final SpinBackwardAction enclosing;

    SpinBackwardRunnable(SpinBackwardAction outer, int playerID) {
        this.enclosing = outer;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        WidgetRegistry.getInstance().masterWidget.getFxPanel().getBackSpinButton(this.playerID).doClick();
    }
}
