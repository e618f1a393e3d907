package com.solvato.midi.midi_learn.actions;

/**
 * Clicks the pitch reset button so that its listeners run.
 */
final class PitchResetAction extends SimpleAction {

    PitchResetAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchResetButton().doClick();
    }
}
