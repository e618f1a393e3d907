package com.solvato.midi.denon.hc4500;

import solvato.SoundPlayerPanel;

class PlaylistSelectNextRunnable implements Runnable {

    final PlaylistScrollAction this$1;

    final SoundPlayerPanel val$soundPlayerPanel;

    @Override
    public void run() {
        // Moves down one row in the captured deck's playlist table; queued without the back key
        // and with data2 at or above center.
        val$soundPlayerPanel.getPlaylistPanel().getTable().selectNext(false);
    }

    PlaylistSelectNextRunnable(PlaylistScrollAction buttonback, SoundPlayerPanel soundplayerpanel) {
        this$1 = buttonback;
        val$soundPlayerPanel = soundplayerpanel;
    }
}
