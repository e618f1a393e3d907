/*
 * Forwards a knob turn to the action for the player's knob mode: ACTION_FA_SCROLL for mode 0,
 * ACTION_PL_SCROLL for mode 1, or ACTION_MIXER_CONTROL_EFFECTS for mode 2.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.ActionNames;
import solvato.MidiAction;

class KnobAction extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    
    KnobAction(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        MidiAction midiaction = null;
        int j = translater.prefs.getKnobMode(i);
        switch(j)
        {
        case 2:
            midiaction = (MidiAction)translater.getActionMap().get(ActionNames.ACTION_MIXER_CONTROL_EFFECTS);
            break;

        case 0:
            midiaction = (MidiAction)translater.getActionMap().get(Bome_MidiActions.ACTION_FA_SCROLL);
            break;

        case 1:
            midiaction = (MidiAction)translater.getActionMap().get(ActionNames.ACTION_PL_SCROLL);
            break;
        }
        // An unknown mode, or a key missing from the map, leaves midiaction null, and the stroke
        // is dropped.
        if(midiaction != null)
            midiaction.actionPerformed(midistroke, i);
    }
}
