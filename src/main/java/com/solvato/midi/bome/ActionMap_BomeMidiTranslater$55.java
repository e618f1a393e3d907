package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.MidiAction;

/**
 * Flips the per-player cue save mode on presses above center only.
 */
class ActionMap_BomeMidiTranslater$55 extends MidiAction {

    ActionMap_BomeMidiTranslater$55(ActionMap_BomeMidiTranslater bomemiditranslater)
    {
        super();
        translater = bomemiditranslater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        int data2;
        // Values at or below center are ignored, so a release message does not flip the mode back.
        if((data2 = stroke.getData2()) > translater.data2CenterValue)
            SystemPreferences.getInstance().sp_setCueSaveModeEnabled(playerId, !SystemPreferences.getInstance().sp_isCueSaveModeEnabled(playerId));
    }

    final ActionMap_BomeMidiTranslater translater;
}
