/*
 * Ends a held pitch-down change by calling releasePitchChange on the given player's pitch-down
 * button.
 */
package com.solvato.midi.midi_learn.actions;

final class PitchValueDownOffAction extends SimpleAction {

    PitchValueDownOffAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchValueDownButton().releasePitchChange();
    }
}
