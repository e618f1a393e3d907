package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

/**
 * Inverts the selected state of the focused effect on/off button for player 1 or 2.
 */
class ActionMap_BomeMidiTranslater$43 extends MidiAction {

    ActionMap_BomeMidiTranslater$43(ActionMap_BomeMidiTranslater bomemiditranslater)
    {
        super();
        translater = bomemiditranslater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        // Any other playerId does nothing.
        if(playerId == 1)
            translater.focusedEffectOnOffButton1.setSelected(!translater.focusedEffectOnOffButton1.isSelected());
        else
        if(playerId == 2)
            translater.focusedEffectOnOffButton2.setSelected(!translater.focusedEffectOnOffButton2.isSelected());
    }

    final ActionMap_BomeMidiTranslater translater;
}
