/*
 * Stops the pitch bend on the given player's pitch-bend-down button, ending what
 * PitchBendDownOnAction started.
 */
package com.solvato.midi.midi_learn.actions;

final class PitchBendDownOffAction extends SimpleAction {

    PitchBendDownOffAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchBendDownButton().stopPitchBend();

    }
}
