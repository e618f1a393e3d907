/*
 * Clicks the given player's play button only while its panel is not playing, so a call during
 * playback does nothing.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.PlayButton;

final class PauseOnAction extends SimpleAction {

    PauseOnAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        PlayButton playButton;
        if (!getSoundPlayerPanel(playerID).isPlaying()) {
            (playButton = getSoundPlayerPanel(playerID).getPlayButton()).doClick(0);
        }

    }
}
