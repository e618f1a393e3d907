package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ActionMap_BomeMidiTranslater$58 extends MidiAction
{
    final ActionMap_BomeMidiTranslater this$0;
    
    ActionMap_BomeMidiTranslater$58(ActionMap_BomeMidiTranslater actionMap_BomeMidiTranslater)
    {
        this$0 = actionMap_BomeMidiTranslater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        int j = midistroke.getData2();
        // Only values above the center flip the mode. Values at or below the center leave it
        // unchanged.
        if(j > this$0.data2CenterValue)
            this$0.prefs.setEnableFATreeMode(!this$0.prefs.isEnableFATreeMode());
    }
}
