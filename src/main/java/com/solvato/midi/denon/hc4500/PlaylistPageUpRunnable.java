/*
 * When run, moves the given sound player's playlist table up one page; PlaylistScrollAction posts
 * it to the Swing event thread with invokeLater.
 */
package com.solvato.midi.denon.hc4500;

import solvato.SoundPlayerPanel;

class PlaylistPageUpRunnable implements Runnable {

    final PlaylistScrollAction playlistScrollAction;

    final SoundPlayerPanel soundPlayerPanel;

    @Override
    public void run() {
        soundPlayerPanel.getPlaylistPanel().getTable().pageUp();
    }

    /**
     * The panel is fixed here, so the deck chosen when the stroke arrived is the one paged.
     */
    PlaylistPageUpRunnable(PlaylistScrollAction playlistScrollAction, SoundPlayerPanel soundplayerpanel) {
        this.playlistScrollAction = playlistScrollAction;
        soundPlayerPanel = soundplayerpanel;
    }
}
