/*
 * Starts the pitch bend on the given player's pitch-bend-down button, which PitchBendDownOffAction
 * later stops.
 */
package com.solvato.midi.midi_learn.actions;

final class PitchBendDownOnAction extends SimpleAction {

    PitchBendDownOnAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchBendDownButton().startPitchBend();
    }
}
