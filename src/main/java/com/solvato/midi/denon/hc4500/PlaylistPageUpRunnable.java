package com.solvato.midi.denon.hc4500;

import solvato.SoundPlayerPanel;

class PlaylistPageUpRunnable implements Runnable {

    final PlaylistScrollAction this$1;

    final SoundPlayerPanel val$soundPlayerPanel;

    @Override
    public void run() {
        // Pages up the captured deck's playlist table; queued with the back key held and data2
        // below center.
        val$soundPlayerPanel.getPlaylistPanel().getTable().pageUp();
    }

    PlaylistPageUpRunnable(PlaylistScrollAction buttonback, SoundPlayerPanel soundplayerpanel) {
        this$1 = buttonback;
        val$soundPlayerPanel = soundplayerpanel;
    }
}
