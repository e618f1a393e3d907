package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

/**
 * Queues a loop-out click for the given player.
 */
final class UMActionMap_New_V2$45 extends SimpleAction {

    UMActionMap_New_V2$45(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        SwingUtilities.invokeLater(new UMActionMap_New_V2$45$1(this, playerID));
    }
}
