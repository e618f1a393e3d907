/*
 * Calls the translater's _loadOrSaveCuePoint for the player with cue index 0. The stroke's command
 * and data are not examined.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class LoadCuePoint1Action extends MidiAction {

    LoadCuePoint1Action(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        translater._loadOrSaveCuePoint(playerId, 0);
    }

    final ActionMap_BomeMidiTranslater translater;
}
