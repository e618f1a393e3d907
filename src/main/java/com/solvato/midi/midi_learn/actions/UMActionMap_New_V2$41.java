package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

/**
 * Queues a conditional slip release for the given player.
 */
final class UMActionMap_New_V2$41 extends SimpleAction {

    UMActionMap_New_V2$41(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        SwingUtilities.invokeLater(new UMActionMap_New_V2$41$1(this, playerID));
    }
}
