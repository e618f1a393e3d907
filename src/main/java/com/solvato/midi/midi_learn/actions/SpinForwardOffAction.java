/*
 * Queues a SpinForwardOffRunnable for the given player on the Swing event thread, so forward spin
 * is switched off after this call returns.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class SpinForwardOffAction extends SimpleAction {

    SpinForwardOffAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        SwingUtilities.invokeLater(new SpinForwardOffRunnable(this, playerID));
    }
}
