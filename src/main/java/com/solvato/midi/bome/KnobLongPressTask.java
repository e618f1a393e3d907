/*
 * A TimerTask that KnobClickAction schedules 500 ms after a knob press in mode 0, and that runs on
 * the Timer's own thread. Outside tree mode it sets the player's lastKnobClick flag and runs
 * ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE with the press stroke.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import java.util.TimerTask;

import solvato.MidiAction;

class KnobLongPressTask extends TimerTask
{
    final int playerID;
    final MidiStroke stroke;
    final KnobClickAction action;
    
    KnobLongPressTask(KnobClickAction action, int i, MidiStroke midistroke)
    {
        this.action = action;
        playerID = i;
        stroke = midistroke;
    }

    public void run()
    {
        if(!action.translater.prefs.isEnableFATreeMode())
        {
            // Set before loading, so the later release in KnobClickAction skips its click action.
            // Player 1 maps to index 0.
            action.translater.lastKnobClick[playerID - 1] = true;
            MidiAction midiaction = (MidiAction)action.translater.getActionMap().get(Bome_MidiActions.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE);
            midiaction.actionPerformed(stroke, playerID);
        }
    }
}
