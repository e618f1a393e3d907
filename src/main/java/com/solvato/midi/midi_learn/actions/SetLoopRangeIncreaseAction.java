/*
 * Queues a SetLoopRangeIncreaseRunnable for the given player on the Swing event thread, so the
 * button click happens later, not on the caller's thread.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class SetLoopRangeIncreaseAction extends SimpleAction {

    SetLoopRangeIncreaseAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        SwingUtilities.invokeLater(new SetLoopRangeIncreaseRunnable(this, playerID));
    }
}
