/*
 * Starts a held pitch-down change on the given player's pitch-down button by calling
 * startPitchChange(false).
 */
package com.solvato.midi.midi_learn.actions;

final class PitchValueDownOnAction extends SimpleAction {

    PitchValueDownOnAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchValueDownButton().startPitchChange(false);
    }
}
