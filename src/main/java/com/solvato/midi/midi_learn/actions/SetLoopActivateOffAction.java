package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

/**
 * Queues a conditional loop-activate release for the given player.
 */
final class SetLoopActivateOffAction extends SimpleAction {

    SetLoopActivateOffAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        SwingUtilities.invokeLater(new SetLoopActivateOffRunnable(this, playerID));
    }
}
