package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

/**
 * Moves effect focus to the flanger for the given player.
 */
class ActionMap_BomeMidiTranslater$40 extends MidiAction {

    ActionMap_BomeMidiTranslater$40(ActionMap_BomeMidiTranslater bomemiditranslater)
    {
        super();
        translater = bomemiditranslater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        translater.setFocusToFlanger(playerId);
    }

    final ActionMap_BomeMidiTranslater translater;
}
