package com.solvato.midi.midi_learn.actions;

/**
 * Sets the sync button inactive without clicking it.
 */
final class UMActionMap_New_V2$36 extends SimpleAction {

    UMActionMap_New_V2$36(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchValueUpButton().startRepeat(false);

    }
}
