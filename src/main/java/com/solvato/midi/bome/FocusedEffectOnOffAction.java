/*
 * Inverts the selected state of the on/off button that a focus action last stored for player 1 or
 * 2. Other player ids, and the stroke's data, are ignored.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class FocusedEffectOnOffAction extends MidiAction {

    FocusedEffectOnOffAction(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        // The button fields are dereferenced without a null check, so a focus action must have set
        // them first.
        if(playerId == 1)
            translater.focusedEffectOnOffButton1.setSelected(!translater.focusedEffectOnOffButton1.isSelected());
        else
        if(playerId == 2)
            translater.focusedEffectOnOffButton2.setSelected(!translater.focusedEffectOnOffButton2.isSelected());
    }

    final ActionMap_BomeMidiTranslater translater;
}
