package com.solvato.midi.midi_learn.actions;

/**
 * Acts only while playing, so it never starts playback.
 */
final class UMActionMap_New_V2$3 extends SimpleAction {

    UMActionMap_New_V2$3(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        if (getSoundPlayerPanel(playerID).isPlaying()) {
            // Clicked with zero press time.
            getSoundPlayerPanel(playerID).getPlayButton().doClick(0);
        }

    }
}
