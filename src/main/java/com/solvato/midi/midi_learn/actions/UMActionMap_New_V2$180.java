package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class UMActionMap_New_V2$180 extends SimpleAction {

    UMActionMap_New_V2$180(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        // The click happens later on the event dispatch thread, not during this call.
        SwingUtilities.invokeLater(new UMActionMap_New_V2$180$1(this, playerID));
    }
}
