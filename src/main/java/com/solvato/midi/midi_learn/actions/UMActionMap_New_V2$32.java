package com.solvato.midi.midi_learn.actions;

/**
 * Clicks the cue button so that its listeners run.
 */
final class UMActionMap_New_V2$32 extends SimpleAction {

    UMActionMap_New_V2$32(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getPitchValueDownButton().doClick();
    }
}
