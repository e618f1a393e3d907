/*
 * MIDI action that asks the shared translator to load or save cue point 2 on the deck given by
 * playerId; the stroke itself is not read.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class LoadCuePoint3Action extends MidiAction {

    LoadCuePoint3Action(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        translater._loadOrSaveCuePoint(playerId, 2);
    }

    final ActionMap_BomeMidiTranslater translater;
}
