package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ActionMap_BomeMidiTranslater$61 extends MidiAction
{
    final ActionMap_BomeMidiTranslater this$0;
    
    ActionMap_BomeMidiTranslater$61(ActionMap_BomeMidiTranslater actionMap_BomeMidiTranslater)
    {
        this$0 = actionMap_BomeMidiTranslater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        // Toggles the BPM flag. The flag is then read back so the display mode matches the stored
        // preference.
        this$0.prefs.showBPMInDisplay(!this$0.prefs.isShowBPMInDisplay());
        this$0.enableBPMMode(i, this$0.prefs.isShowBPMInDisplay());
    }
}
