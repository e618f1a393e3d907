package com.solvato.midi.midi_learn.actions;

/**
 * Turns off the loop of the given player's loop control.
 */
final class UMActionMap_New_V2$29 extends SimpleAction {

    UMActionMap_New_V2$29(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchBendUpButton().stopPitchBend();
    }
}
