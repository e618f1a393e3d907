/*
 * Queued on the Swing event thread by BeatGridAction, it clicks the beat grid button for playerID
 * on the master widget's FX panel.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

class BeatGridRunnable implements Runnable {
    final int playerID;
    final BeatGridAction enclosing;

    BeatGridRunnable(BeatGridAction outer, int playerID) {
        this.enclosing = outer;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        WidgetRegistry.getInstance().masterWidget.getFxPanel().getBeatGridButton(this.playerID).doClick();
    }
}
