package com.solvato.midi.midi_learn.actions;

/**
 * Clicks the sync button so that its listeners run.
 */
final class UMActionMap_New_V2$35 extends SimpleAction {

    UMActionMap_New_V2$35(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchValueUpButton().doClick();
    }
}
