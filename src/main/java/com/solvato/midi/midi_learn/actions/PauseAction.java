/*
 * Toggles the given player's playback. When the play button's track is active, the button is reset
 * with true; otherwise the button is clicked with no press delay.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.PlayButton;

final class PauseAction extends SimpleAction {

    PauseAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        PlayButton playButton;
        if ((playButton = getSoundPlayerPanel(playerID).getPlayButton()).getTrack().isActive()) {
            playButton.reset(true);
        } else {
            playButton.doClick(0);
        }

    }
}
