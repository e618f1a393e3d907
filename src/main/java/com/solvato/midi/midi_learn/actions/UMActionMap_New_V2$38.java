package com.solvato.midi.midi_learn.actions;

/**
 * Clicks the load button so that its listeners run.
 */
final class UMActionMap_New_V2$38 extends SimpleAction {

    UMActionMap_New_V2$38(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        getSoundPlayerPanel(playerID).getLoadButton().doClick();
    }
}
