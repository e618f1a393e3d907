/*
 * Gives one deck key two meanings, chosen by how long it is held. A press schedules a
 * PitchRangeToggleTask 500 ms out. A release before that task fires runs the switch pitch/time
 * action instead. State is kept in two-slot arrays indexed by player minus one, so the player must
 * be 1 or 2.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import java.util.Timer;

import solvato.AbstractMidiKeymap;
import solvato.ActionNames;
import solvato.MidiAction;

class PitchTimeOrRangeAction extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    private final java.util.TimerTask[] pendingTasks = new java.util.TimerTask[2];
    private final Timer[] deckTimers = new Timer[2];
    
    PitchTimeOrRangeAction(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        // A held key fires the delayed task; releasing it early switches pitch/time instead
        if(midistroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_ON)
        {
            java.util.TimerTask timertask = new PitchRangeToggleTask(this, i, midistroke);
            // A repeated press restarts the delay instead of leaving two tasks pending.
            if(deckTimers[i - 1] != null)
                deckTimers[i - 1].cancel();
            pendingTasks[i - 1] = timertask;
            deckTimers[i - 1] = new Timer();
            deckTimers[i - 1].schedule(timertask, 500L);
        } else
        if(midistroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_OFF)
        {
            // cancel returns true only while the task has not run, so a release after 500 ms, when
            // the toggle already fired, skips the switch.
            if(!translater.spPitchTimeRangeLock[i - 1] && (pendingTasks[i - 1] == null || pendingTasks[i - 1].cancel()))
            {
                MidiAction midiaction = (MidiAction)translater.getActionMap().get(ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
                midiaction.actionPerformed(midistroke, i);
            }
            // Clearing the lock and stopping the timer ready the deck for its next press.
            translater.spPitchTimeRangeLock[i - 1] = false;
            if(deckTimers[i - 1] != null)
                deckTimers[i - 1].cancel();
        }
    }
}
