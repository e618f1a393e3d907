/*
 * Clicks the play button only while the player reports it is playing, so a stop message never
 * starts a stopped player.
 */
package com.solvato.midi.midi_learn.actions;

final class PlayOffAction extends SimpleAction {

    PlayOffAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        if (getSoundPlayerPanel(playerID).isPlaying()) {
            getSoundPlayerPanel(playerID).getPlayButton().doClick(0);
        }

    }
}
