/*
 * Runnable that turns playback of its deck panel off; PlaylistRowOrPlaybackAction posts it on the
 * Swing event thread for the knob's lower half.
 */
package com.solvato.midi.bome;

import solvato.SoundPlayerPanel;

class PlayOffRunnable
    implements Runnable {

    final SoundPlayerPanel soundPlayerPanel;
    final PlaylistRowOrPlaybackAction outer;

    PlayOffRunnable(PlaylistRowOrPlaybackAction action, SoundPlayerPanel panel) {
        super();
        outer = action;
        soundPlayerPanel = panel;
    }

    @Override
    public void run() {
        soundPlayerPanel.setPlay(false);
    }
}
