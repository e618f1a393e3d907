package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import java.util.TimerTask;

import solvato.MidiAction;

class ActionMap_BomeMidiTranslater$63$1 extends TimerTask
{
    final int playerID;
    final MidiStroke stroke;
    final ActionMap_BomeMidiTranslater$63 this$1;
    
    ActionMap_BomeMidiTranslater$63$1(ActionMap_BomeMidiTranslater$63 actionMap_BomeMidiTranslater$63, int i, MidiStroke midistroke)
    {
        this$1 = actionMap_BomeMidiTranslater$63;
        playerID = i;
        stroke = midistroke;
    }

    public void run()
    {
        // Runs after the hold delay and does nothing in tree mode. Otherwise it sets the slot flag
        // so the release handler skips its click action, then loads the file.
        if(!this$1.translater.prefs.isEnableFATreeMode())
        {
            // playerID is 1-based, so player 1 uses slot 0.
            this$1.translater.lastKnobClick[playerID - 1] = true;
            MidiAction midiaction = (MidiAction)this$1.translater.getActionMap().get(Bome_MidiActions.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE);
            midiaction.actionPerformed(stroke, playerID);
        }
    }
}
