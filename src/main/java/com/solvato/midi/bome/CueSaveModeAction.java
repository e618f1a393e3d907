/*
 * A stroke whose data2 is above the translater's center value inverts the player's cue save mode
 * in the system preferences. Strokes at or equal to the center leave it unchanged.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.MidiAction;

class CueSaveModeAction extends MidiAction {

    CueSaveModeAction(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        int data2;
        // The current mode is read and then written back negated, so each qualifying stroke flips
        // it once.
        if((data2 = stroke.getData2()) > translater.data2CenterValue)
            SystemPreferences.getInstance().sp_setCueSaveModeEnabled(playerId, !SystemPreferences.getInstance().sp_isCueSaveModeEnabled(playerId));
    }

    final ActionMap_BomeMidiTranslater translater;
}
