package com.solvato.midi.bome;

import solvato.SoundPlayerPanel;

/**
 * Runnable posted to the Swing event thread that turns off playback on the player's file table.
 */
class ActionMap_BomeMidiTranslater$35$3
    implements Runnable {

    final SoundPlayerPanel soundPlayerPanel;
    final ActionMap_BomeMidiTranslater$35 outer;

    ActionMap_BomeMidiTranslater$35$3(ActionMap_BomeMidiTranslater$35 action, SoundPlayerPanel panel) {
        super();
        outer = action;
        soundPlayerPanel = panel;
    }

    @Override
    public void run() {
        soundPlayerPanel.setPlay(false);
    }
}
