package com.solvato.midi.midi_learn.actions;

/**
 * Bends the given player's tempo upward through its bend control.
 */
final class UMActionMap_New_V2$30 extends SimpleAction {

    UMActionMap_New_V2$30(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchBendDownButton().startPitchBend();
    }
}
