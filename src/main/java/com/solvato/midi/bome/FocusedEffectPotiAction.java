/*
 * Nudges the focused effect fader of player 1 or 2 by 10. Data2 at or below the center value
 * adjusts by +10, and above it by -10.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class FocusedEffectPotiAction extends MidiAction {

    FocusedEffectPotiAction(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        if(playerId == 1)
        {
            int data2;
            // The two branches are written in opposite order but give the same mapping. Data2
            // equal to the center counts as the +10 case for both players.
            if((data2 = stroke.getData2()) <= translater.data2CenterValue)
                translater.focusedEffectPoti1.adjust(10);
            else
                translater.focusedEffectPoti1.adjust(-10);
        } else
        if(playerId == 2)
        {
            int data2;
            if((data2 = stroke.getData2()) > translater.data2CenterValue)
                translater.focusedEffectPoti2.adjust(-10);
            else
                translater.focusedEffectPoti2.adjust(10);
        }
    }

    final ActionMap_BomeMidiTranslater translater;
}
