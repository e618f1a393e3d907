package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class UMActionMap_New_V2$179 extends SimpleAction {

    UMActionMap_New_V2$179(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        // Queues the switch on the event dispatch thread; this call returns at once.
        SwingUtilities.invokeLater(new UMActionMap_New_V2$179$1(this, playerID));
    }
}
