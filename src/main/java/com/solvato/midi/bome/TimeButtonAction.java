package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import java.util.Timer;

import solvato.AbstractMidiKeymap;
import solvato.MidiAction;

class TimeButtonAction extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    private final Timer[] deckTimers = new Timer[2];
    
    TimeButtonAction(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        // A held key toggles the BPM display after a delay; a short press switches the time mode
        if(midistroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_ON)
        {
            java.util.TimerTask timertask = new TimeButtonLongPressTask(this, i, midistroke);
            // Each press stores a new Timer for its deck, and the release cancels that deck's Timer.
            deckTimers[i - 1] = new Timer();
            deckTimers[i - 1].schedule(timertask, 500L);
        } else
        if(midistroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_OFF)
        {
            if(deckTimers[i - 1] != null)
                deckTimers[i - 1].cancel();
            // An unlocked slot means the 500 ms task has not run yet, so the time mode switches
            // instead.
            if(!translater.spTimeButtonLock[i - 1])
            {
                MidiAction midiaction = (MidiAction)translater.getActionMap().get(Bome_MidiActions.ACTION_SP_TIME_MODE);
                midiaction.actionPerformed(midistroke, i);
            }
            // This is cleared on every release. i must be at least 1.
            translater.spTimeButtonLock[i - 1] = false;
        }
    }
}
