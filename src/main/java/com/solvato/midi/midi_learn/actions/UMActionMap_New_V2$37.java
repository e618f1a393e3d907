package com.solvato.midi.midi_learn.actions;

/**
 * Deactivates the sync button without a click event.
 */
final class UMActionMap_New_V2$37 extends SimpleAction {

    UMActionMap_New_V2$37(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchValueUpButton().stopRepeat();
    }
}
