/*
 * Queues the brake click for a player on the Swing event thread through a BrakeRunnable and
 * returns at once.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class BrakeAction extends SimpleAction {

    BrakeAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        SwingUtilities.invokeLater(new BrakeRunnable(this, playerID));
    }
}
