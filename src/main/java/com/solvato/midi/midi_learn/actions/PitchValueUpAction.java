/*
 * Clicks the given player's pitch-up button once, so the listeners attached to that button run.
 */
package com.solvato.midi.midi_learn.actions;

final class PitchValueUpAction extends SimpleAction {

    PitchValueUpAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchValueUpButton().doClick();
    }
}
