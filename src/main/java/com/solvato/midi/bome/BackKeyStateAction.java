/*
 * Stores whether the player's back key is held, which is true when data2 is above the center. When
 * the player's knob mode is 0, it also forwards the same stroke to the action registered under
 * ACTION_FA_SWITCH_TREE_TABLE_MODE.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class BackKeyStateAction extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    
    BackKeyStateAction(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        int j = midistroke.getData2();
        // Data2 equal to the center is stored as released. KnobClickAction reads this flag in knob
        // mode 1 to choose between its two playlist actions.
        if(j > translater.data2CenterValue)
            translater.prefs.setBackKeyPressed(i, true);
        else
            translater.prefs.setBackKeyPressed(i, false);
        int k = translater.prefs.getKnobMode(i);
        if(k == 0)
        {
            // The result is cast and called without a null check, so the map must hold this key
            // whenever knob mode 0 is set.
            MidiAction midiaction = (MidiAction)translater.getActionMap().get(Bome_MidiActions.ACTION_FA_SWITCH_TREE_TABLE_MODE);
            midiaction.actionPerformed(midistroke, i);
        }
    }
}
