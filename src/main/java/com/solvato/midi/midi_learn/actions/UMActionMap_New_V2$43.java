package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

/**
 * Queues a reverse press for the given player.
 */
final class UMActionMap_New_V2$43 extends SimpleAction {

    UMActionMap_New_V2$43(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        SwingUtilities.invokeLater(new UMActionMap_New_V2$43$1(this, playerID));
    }
}
