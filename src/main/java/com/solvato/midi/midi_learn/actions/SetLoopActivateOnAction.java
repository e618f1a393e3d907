package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

/**
 * Presses loop activate only when it is not selected yet.
 */
final class SetLoopActivateOnAction extends SimpleAction {

    SetLoopActivateOnAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        // Checked on the caller's thread before the press is queued, and again when it runs.
        if (!getSoundPlayerPanel(playerID).getLoopActivateButton().isSelected()) {
            SwingUtilities.invokeLater(new SetLoopActivateOnRunnable(this, playerID));

        }

    }
}
