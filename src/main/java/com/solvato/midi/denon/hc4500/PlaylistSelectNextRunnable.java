/*
 * When run, selects the next row of the given sound player's playlist table; PlaylistScrollAction
 * posts it to the Swing event thread.
 */
package com.solvato.midi.denon.hc4500;

import solvato.SoundPlayerPanel;

class PlaylistSelectNextRunnable implements Runnable {

    final PlaylistScrollAction playlistScrollAction;

    final SoundPlayerPanel soundPlayerPanel;

    @Override
    public void run() {
        soundPlayerPanel.getPlaylistPanel().getTable().selectNext(false);
    }

    /**
     * The panel is fixed here, so the move applies to the deck that sent the stroke even if focus
     * has changed since.
     */
    PlaylistSelectNextRunnable(PlaylistScrollAction playlistScrollAction, SoundPlayerPanel soundplayerpanel) {
        this.playlistScrollAction = playlistScrollAction;
        soundPlayerPanel = soundplayerpanel;
    }
}
