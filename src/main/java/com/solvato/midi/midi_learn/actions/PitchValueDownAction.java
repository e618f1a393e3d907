/*
 * Clicks the given player's pitch-down button once, so the listeners attached to that button run.
 */
package com.solvato.midi.midi_learn.actions;

final class PitchValueDownAction extends SimpleAction {

    PitchValueDownAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchValueDownButton().doClick();
    }
}
