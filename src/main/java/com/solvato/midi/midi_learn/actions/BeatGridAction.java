/*
 * Queues the beat grid click for a player on the Swing event thread through a BeatGridRunnable and
 * returns at once.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class BeatGridAction extends SimpleAction {

    BeatGridAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        SwingUtilities.invokeLater(new BeatGridRunnable(this, playerID));
    }
}
