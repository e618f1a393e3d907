/*
 * Every stroke rewrites the tree mode preference. Data2 above the center value enables tree mode,
 * and the center or below disables it.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class EnableTreeModeAction extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    
    EnableTreeModeAction(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        int j = midistroke.getData2();
        translater.prefs.setEnableFATreeMode(j > translater.data2CenterValue);
    }
}
