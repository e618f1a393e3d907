package com.solvato.midi.midi_learn.actions;

/**
 * Bends the given player's tempo downward through its bend control.
 */
final class UMActionMap_New_V2$31 extends SimpleAction {

    UMActionMap_New_V2$31(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchBendDownButton().stopPitchBend();

    }
}
