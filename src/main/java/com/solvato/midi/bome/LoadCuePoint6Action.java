/*
 * MIDI action that passes argument 5 to the translator's load-or-save cue point call for the
 * stroke's deck; the argument runs one below the class name's number.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class LoadCuePoint6Action extends MidiAction {

    LoadCuePoint6Action(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        translater._loadOrSaveCuePoint(playerId, 5);
    }

    final ActionMap_BomeMidiTranslater translater;
}
