package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.PlayButton;
import solvato.MidiAction;

/**
 * Toggles playback on the player's component directly on the calling thread.
 */
class ActionMap_BomeMidiTranslater$47 extends MidiAction {

    ActionMap_BomeMidiTranslater$47(ActionMap_BomeMidiTranslater bomemiditranslater)
    {
        super();
        translater = bomemiditranslater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        PlayButton pc = translater.getSoundPlayerPanel(playerId).getPlayButton();
        pc.doClick(0);
    }

    final ActionMap_BomeMidiTranslater translater;
}
