/*
 * Queued on the Swing event thread by BrakeAction, it clicks the brake button for playerID on the
 * master widget's FX panel.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

class BrakeRunnable implements Runnable {
    final int playerID;
    final BrakeAction enclosing;

    BrakeRunnable(BrakeAction outer, int playerID) {
        this.enclosing = outer;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        WidgetRegistry.getInstance().masterWidget.getFxPanel().getBrakeButton(this.playerID).doClick();
    }
}
