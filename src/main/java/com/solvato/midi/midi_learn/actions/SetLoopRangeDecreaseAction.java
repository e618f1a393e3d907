/*
 * Queues a SetLoopRangeDecreaseRunnable for the given player on the Swing event thread, so the
 * button click happens later, not on the caller's thread.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class SetLoopRangeDecreaseAction extends SimpleAction {

    SetLoopRangeDecreaseAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        SwingUtilities.invokeLater(new SetLoopRangeDecreaseRunnable(this, playerID));
    }
}
