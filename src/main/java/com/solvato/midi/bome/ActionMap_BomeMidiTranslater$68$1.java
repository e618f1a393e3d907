package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import java.util.TimerTask;

import solvato.MidiAction;

class ActionMap_BomeMidiTranslater$68$1 extends TimerTask
{
    final int playerID;
    final MidiStroke stroke;
    final ActionMap_BomeMidiTranslater$68 this$1;
    
    ActionMap_BomeMidiTranslater$68$1(ActionMap_BomeMidiTranslater$68 actionMap_BomeMidiTranslater$68, int i, MidiStroke midistroke)
    {
        this$1 = actionMap_BomeMidiTranslater$68;
        playerID = i;
        stroke = midistroke;
    }

    public void run()
    {
        // This is set before the toggle so the enclosing release handler skips the time-mode
        // switch for this hold. playerID is 1-based.
        this$1.translater.spTimeButtonLock[playerID - 1] = true;
        MidiAction midiaction = (MidiAction)this$1.translater.getActionMap().get(Bome_MidiActions.ACTION_SP_SHOW_BPM_IN_DISPLAY);
        midiaction.actionPerformed(stroke, playerID);
    }
}
