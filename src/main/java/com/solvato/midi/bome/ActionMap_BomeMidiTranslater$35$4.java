package com.solvato.midi.bome;

import solvato.SoundPlayerPanel;

/**
 * Runnable posted to the Swing event thread that unpauses the player's file table.
 */
class ActionMap_BomeMidiTranslater$35$4
    implements Runnable {

    final SoundPlayerPanel soundPlayerPanel;
    final ActionMap_BomeMidiTranslater$35 outer;

    ActionMap_BomeMidiTranslater$35$4(ActionMap_BomeMidiTranslater$35 action, SoundPlayerPanel panel) {
        super();
        outer = action;
        soundPlayerPanel = panel;
    }

    @Override
    public void run() {
        soundPlayerPanel.setPaused(false);
    }
}
