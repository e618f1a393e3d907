package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

/**
 * Queues a loop-in toggle for the given player.
 */
final class SetLoopInAction extends SimpleAction {

    SetLoopInAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        SwingUtilities.invokeLater(new SetLoopInRunnable(this, playerID));
    }
}
