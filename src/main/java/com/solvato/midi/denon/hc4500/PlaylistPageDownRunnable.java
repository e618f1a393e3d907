package com.solvato.midi.denon.hc4500;

import solvato.SoundPlayerPanel;

class PlaylistPageDownRunnable implements Runnable {

    final PlaylistScrollAction this$1;

    final SoundPlayerPanel val$soundPlayerPanel;

    @Override
    public void run() {
        // Pages down the captured deck's playlist table; queued with the back key held and data2
        // at or above center.
        val$soundPlayerPanel.getPlaylistPanel().getTable().pageDown();
    }

    PlaylistPageDownRunnable(PlaylistScrollAction buttonback, SoundPlayerPanel soundplayerpanel) {
        this$1 = buttonback;
        val$soundPlayerPanel = soundplayerpanel;
    }
}
