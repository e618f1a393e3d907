/*
 * Stops the repeat on the given player's pitch-up button, which the matching On action starts.
 */
package com.solvato.midi.midi_learn.actions;

final class PitchValueUpOffAction extends SimpleAction {

    PitchValueUpOffAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchValueUpButton().stopRepeat();
    }
}
