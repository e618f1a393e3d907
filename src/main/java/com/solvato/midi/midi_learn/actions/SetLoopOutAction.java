package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

/**
 * Queues a loop-out press for the given player.
 */
final class SetLoopOutAction extends SimpleAction {

    SetLoopOutAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        SwingUtilities.invokeLater(new SetLoopOutRunnable(this, playerID));
    }
}
