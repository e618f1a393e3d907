package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ActionMap_BomeMidiTranslater$57 extends MidiAction
{
    final ActionMap_BomeMidiTranslater this$0;
    
    ActionMap_BomeMidiTranslater$57(ActionMap_BomeMidiTranslater actionMap_BomeMidiTranslater)
    {
        // Each press stores a new Timer in the shared field, and the note-off branch cancels
        // whichever Timer that field holds at release time.
        this$0 = actionMap_BomeMidiTranslater;
    }

    /**
     * Sets the tree mode to an absolute value: data2 above the center value turns it on, and data2
     * at or below the center turns it off.
     */
    public void actionPerformed(MidiStroke midistroke, int i)
    {
        int j = midistroke.getData2();
        this$0.prefs.setEnableFATreeMode(j > this$0.data2CenterValue);
    }
}
