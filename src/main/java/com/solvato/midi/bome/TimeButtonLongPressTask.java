/*
 * Long-press timer task: it locks the deck's time-button slot, then runs the show-BPM action with
 * the stored stroke.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import java.util.TimerTask;

import solvato.MidiAction;

class TimeButtonLongPressTask extends TimerTask
{
    final int playerID;
    final MidiStroke stroke;
    final TimeButtonAction action;
    
    TimeButtonLongPressTask(TimeButtonAction action, int i, MidiStroke midistroke)
    {
        this.action = action;
        playerID = i;
        stroke = midistroke;
    }

    public void run()
    {
        // The lock is set first, so the matching release in TimeButtonAction skips the time-mode
        // switch and clears the slot.
        action.translater.spTimeButtonLock[playerID - 1] = true;
        MidiAction midiaction = (MidiAction)action.translater.getActionMap().get(Bome_MidiActions.ACTION_SP_SHOW_BPM_IN_DISPLAY);
        midiaction.actionPerformed(stroke, playerID);
    }
}
