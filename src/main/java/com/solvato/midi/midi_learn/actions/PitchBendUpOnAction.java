/*
 * Starts the pitch bend on the given player's pitch-bend-up button, which PitchBendUpOffAction
 * later stops.
 */
package com.solvato.midi.midi_learn.actions;

final class PitchBendUpOnAction extends SimpleAction {

    PitchBendUpOnAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchBendUpButton().startPitchBend();
    }
}
