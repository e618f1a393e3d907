package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

/**
 * Presses slip only when it is not selected yet.
 */
final class UMActionMap_New_V2$40 extends SimpleAction {

    UMActionMap_New_V2$40(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        // Checked on the caller's thread before the press is queued, and again when it runs.
        if (!getSoundPlayerPanel(playerID).getSlipButton().isSelected()) {
            SwingUtilities.invokeLater(new UMActionMap_New_V2$40$1(this, playerID));

        }

    }
}
