package com.solvato.midi.midi_learn.actions;

/**
 * Activates the cue button without a click event.
 */
final class UMActionMap_New_V2$34 extends SimpleAction {

    UMActionMap_New_V2$34(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchValueDownButton().releasePitchChange();
    }
}
