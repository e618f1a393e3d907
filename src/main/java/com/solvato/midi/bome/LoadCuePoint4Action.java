/*
 * MIDI action that passes argument 3 to the translator's load-or-save cue point call for the
 * stroke's deck; the argument runs one below the class name's number.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class LoadCuePoint4Action extends MidiAction {

    LoadCuePoint4Action(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        translater._loadOrSaveCuePoint(playerId, 3);
    }

    final ActionMap_BomeMidiTranslater translater;
}
