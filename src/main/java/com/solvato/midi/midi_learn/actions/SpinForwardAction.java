/*
 * Clicks the given player's forward spin button on the effects panel directly on the caller's
 * thread, with nothing queued on the Swing event thread.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

final class SpinForwardAction extends SimpleAction {

    SpinForwardAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        WidgetRegistry.getInstance().masterWidget.getFxPanel().getForwardSpinButton(playerID).doClick();
    }
}
