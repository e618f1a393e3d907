/*
 * Deferred task that clears the paused state of the sound player panel it was given, when run.
 */
package com.solvato.midi.bome;

import solvato.SoundPlayerPanel;

class UnpauseRunnable
    implements Runnable {

    final SoundPlayerPanel soundPlayerPanel;
    final PlaylistRowOrPlaybackAction outer;

    UnpauseRunnable(PlaylistRowOrPlaybackAction action, SoundPlayerPanel panel) {
        super();
        outer = action;
        soundPlayerPanel = panel;
    }

    @Override
    public void run() {
        soundPlayerPanel.setPaused(false);
    }
}
