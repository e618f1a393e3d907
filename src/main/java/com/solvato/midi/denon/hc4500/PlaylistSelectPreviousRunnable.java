package com.solvato.midi.denon.hc4500;

import solvato.SoundPlayerPanel;

class PlaylistSelectPreviousRunnable implements Runnable {

    final PlaylistScrollAction this$1;

    final SoundPlayerPanel val$soundPlayerPanel;

    @Override
    public void run() {
        // Moves up one row in the captured deck's playlist table; queued without the back key and
        // with data2 below center.
        val$soundPlayerPanel.getPlaylistPanel().getTable().selectPrevious(false);
    }

    PlaylistSelectPreviousRunnable(PlaylistScrollAction buttonback, SoundPlayerPanel soundplayerpanel) {
        this$1 = buttonback;
        val$soundPlayerPanel = soundplayerpanel;
    }
}
