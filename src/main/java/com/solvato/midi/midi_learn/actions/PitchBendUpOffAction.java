/*
 * Stops the pitch bend on the given player's pitch-bend-up button, ending what PitchBendUpOnAction
 * started.
 */
package com.solvato.midi.midi_learn.actions;

final class PitchBendUpOffAction extends SimpleAction {

    PitchBendUpOffAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchBendUpButton().stopPitchBend();
    }
}
