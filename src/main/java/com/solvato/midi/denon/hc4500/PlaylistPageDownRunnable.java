/*
 * When run, moves the given sound player's playlist table down one page; PlaylistScrollAction
 * posts it to the Swing event thread with invokeLater.
 */
package com.solvato.midi.denon.hc4500;

import solvato.SoundPlayerPanel;

class PlaylistPageDownRunnable implements Runnable {

    final PlaylistScrollAction playlistScrollAction;

    final SoundPlayerPanel soundPlayerPanel;

    @Override
    public void run() {
        soundPlayerPanel.getPlaylistPanel().getTable().pageDown();
    }

    /**
     * The panel is fixed here, so the deck chosen when the stroke arrived is the one paged.
     */
    PlaylistPageDownRunnable(PlaylistScrollAction playlistScrollAction, SoundPlayerPanel soundplayerpanel) {
        this.playlistScrollAction = playlistScrollAction;
        soundPlayerPanel = soundplayerpanel;
    }
}
