package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ActionMap_BomeMidiTranslater$60 extends MidiAction
{
    final ActionMap_BomeMidiTranslater this$0;
    
    ActionMap_BomeMidiTranslater$60(ActionMap_BomeMidiTranslater actionMap_BomeMidiTranslater)
    {
        this$0 = actionMap_BomeMidiTranslater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        int j = this$0.prefs.getKnobMode(i);
        // Cycles the knob mode 0 → 2 → 1 → 0; for example, mode 1 becomes 0. Any other value is
        // left unchanged.
        switch(j)
        {
        case 0:
            this$0.prefs.setKnobMode(i, 2);
            break;

        case 1:
            this$0.prefs.setKnobMode(i, 0);
            break;

        case 2:
            this$0.prefs.setKnobMode(i, 1);
            break;
        }
    }
}
