package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

/**
 * Queues a loop-in click for the given player.
 */
final class UMActionMap_New_V2$44 extends SimpleAction {

    UMActionMap_New_V2$44(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        SwingUtilities.invokeLater(new UMActionMap_New_V2$44$1(this, playerID));
    }
}
