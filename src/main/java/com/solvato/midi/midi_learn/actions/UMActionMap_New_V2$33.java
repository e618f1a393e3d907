package com.solvato.midi.midi_learn.actions;

/**
 * Sets the cue button inactive without clicking it.
 */
final class UMActionMap_New_V2$33 extends SimpleAction {

    UMActionMap_New_V2$33(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchValueDownButton().startPitchChange(false);
    }
}
