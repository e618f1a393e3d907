package com.solvato.midi.midi_learn.actions;

/**
 * Turns on the loop of the given player's loop control.
 */
final class UMActionMap_New_V2$28 extends SimpleAction {

    UMActionMap_New_V2$28(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchBendUpButton().startPitchBend();
    }
}
