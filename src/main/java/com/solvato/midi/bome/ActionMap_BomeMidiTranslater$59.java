package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ActionMap_BomeMidiTranslater$59 extends MidiAction
{
    final ActionMap_BomeMidiTranslater this$0;
    
    ActionMap_BomeMidiTranslater$59(ActionMap_BomeMidiTranslater actionMap_BomeMidiTranslater)
    {
        this$0 = actionMap_BomeMidiTranslater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        int j = midistroke.getData2();
        // The back-key state follows data2: above the center value means pressed, otherwise
        // released.
        if(j > this$0.data2CenterValue)
            this$0.prefs.setBackKeyPressed(i, true);
        else
            this$0.prefs.setBackKeyPressed(i, false);
        int k = this$0.prefs.getKnobMode(i);
        // In knob mode 0 the stroke is also forwarded to the tree/table switch, after the back-key
        // state has been stored.
        if(k == 0)
        {
            MidiAction midiaction = (MidiAction)this$0.getActionMap().get(Bome_MidiActions.ACTION_FA_SWITCH_TREE_TABLE_MODE);
            midiaction.actionPerformed(midistroke, i);
        }
    }
}
