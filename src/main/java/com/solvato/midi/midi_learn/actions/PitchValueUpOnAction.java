/*
 * Starts repeating on the given player's pitch-up button with startRepeat(false); the Off action
 * stops it.
 */
package com.solvato.midi.midi_learn.actions;

final class PitchValueUpOnAction extends SimpleAction {

    PitchValueUpOnAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchValueUpButton().startRepeat(false);

    }
}
