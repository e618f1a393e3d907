package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class UMActionMap_New_V2$175 extends SimpleAction {

    UMActionMap_New_V2$175(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        // Queues the switch so it runs later on the event dispatch thread.
        SwingUtilities.invokeLater(new UMActionMap_New_V2$175$1(this, playerID));
    }
}
