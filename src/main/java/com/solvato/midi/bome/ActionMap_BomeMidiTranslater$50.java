package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

/**
 * Loads or saves cue point slot 2 for the given player.
 */
class ActionMap_BomeMidiTranslater$50 extends MidiAction {

    ActionMap_BomeMidiTranslater$50(ActionMap_BomeMidiTranslater bomemiditranslater)
    {
        super();
        translater = bomemiditranslater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        translater._loadOrSaveCuePoint(playerId, 2);
    }

    final ActionMap_BomeMidiTranslater translater;
}
