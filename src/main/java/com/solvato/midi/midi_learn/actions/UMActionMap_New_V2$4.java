package com.solvato.midi.midi_learn.actions;

import solvato.PlayButton;

/**
 * Resets the play button when its track is active, otherwise clicks it.
 */
final class UMActionMap_New_V2$4 extends SimpleAction {

    UMActionMap_New_V2$4(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        PlayButton playButton;
        if ((playButton = getSoundPlayerPanel(playerID).getPlayButton()).getTrack().isActive()) {
            // Skips the click, so an active track is reset instead of clicked.
            playButton.reset(true);
        } else {
            playButton.doClick(0);
        }

    }
}
