/*
 * Queues a SpinForwardOnRunnable for the given player on the Swing event thread, so forward spin
 * is switched on after this call returns.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class SpinForwardOnAction extends SimpleAction {

    SpinForwardOnAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        SwingUtilities.invokeLater(new SpinForwardOnRunnable(this, playerID));
    }
}
