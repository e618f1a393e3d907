package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import java.util.Timer;

import solvato.AbstractMidiKeymap;
import solvato.ActionNames;
import solvato.MidiAction;

class KnobClickAction extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    private final Timer[] knobTimers = new Timer[2];
    
    KnobClickAction(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    /**
     * The player index i is 1-based. Knob mode 0 indexes lastKnobClick with i - 1.
     */
    public void actionPerformed(MidiStroke midistroke, int i)
    {
        MidiAction midiaction = null;
        int j = translater.prefs.getKnobMode(i);
        switch(j)
        {
        case 1:
            // In mode 1 every stroke acts: with the back key held, the selection moves to the
            // other playlist; otherwise the selected file is loaded.
            if(translater.prefs.isBackKeyPressed(i))
                midiaction = (MidiAction)translater.getActionMap().get(ActionNames.ACTION_PL_MOVE_SELECTED_FILES_TO_OTHER_PLAYLIST);
            else
                midiaction = (MidiAction)translater.getActionMap().get(ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);
            break;

        case 2:
            // Mode 2 reacts to note-on only, so releasing the key does not switch effects again.
            if(midistroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_ON)
                midiaction = (MidiAction)translater.getActionMap().get(ActionNames.ACTION_MIXER_EFFECTS_ONOFF);
            break;

        case 0:
            // A held knob loads the selected file after a delay; a short click acts on release
            if(midistroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_ON)
            {
                java.util.TimerTask timertask = new KnobLongPressTask(this, i, midistroke);
                // Each press stores a new Timer for its player, and the release cancels that
                // player's Timer.
                knobTimers[i - 1] = new Timer();
                knobTimers[i - 1].schedule(timertask, 500L);
            } else
            if(midistroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_OFF)
            {
                if(knobTimers[i - 1] != null)
                    knobTimers[i - 1].cancel();
                // A false flag means the delayed load has not run, so the click opens or closes
                // a group, or adds the file to the playlist. In tree mode the delayed task never
                // sets the flag, so every release acts.
                if(!translater.lastKnobClick[i - 1])
                {
                    if(translater.prefs.isEnableFATreeMode())
                        midiaction = (MidiAction)translater.getActionMap().get(ActionNames.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP);
                    else
                        midiaction = (MidiAction)translater.getActionMap().get(ActionNames.ACTION_FA_ADD_TO_PLAYLIST);
                }
                // This is reset on every release so the next press starts clean.
                translater.lastKnobClick[i - 1] = false;
            }
            break;
        }
        if(midiaction != null)
            midiaction.actionPerformed(midistroke, i);
    }
}
