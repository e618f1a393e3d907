package com.solvato.midi.denon.hc4500;

import solvato.SoundPlayerPanel;

class ActionMap_DenonHC4500$25$6 implements Runnable {

    final ActionMap_DenonHC4500$25 this$1;

    final SoundPlayerPanel val$soundPlayerPanel;

    @Override
    public void run() {
        // Pages down the captured deck's playlist table; queued with the back key held and data2
        // at or above center.
        val$soundPlayerPanel.getPlaylistPanel().getTable().pageDown();
    }

    ActionMap_DenonHC4500$25$6(ActionMap_DenonHC4500$25 buttonback, SoundPlayerPanel soundplayerpanel) {
        this$1 = buttonback;
        val$soundPlayerPanel = soundplayerpanel;
    }
}
