package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

/**
 * Clicks the toggle on the event dispatch thread if it is still selected; the outer action
 * queues it after finding the toggle selected.
 */
class ReverseOffRunnable implements Runnable {
    final int playerID;
    final ReverseOffAction enclosing;

    ReverseOffRunnable(ReverseOffAction outer, int playerID) {
        this.enclosing = outer;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        // Checked again at run time, so a click queued twice does not switch reverse on again.
        if (WidgetRegistry.getInstance().masterWidget.getFxPanel().getReverseButton(this.playerID).isSelected()) {
            WidgetRegistry.getInstance().masterWidget.getFxPanel().getReverseButton(this.playerID).doClick();
        }
    }
}
