/*
 * Builds the default MIDI keymap for the Mixtrack Pro, translating incoming strokes into
 * action-name strings. Most controls appear as pairs that share an action and differ only in the
 * first MidiStroke argument (1 or 2) and the note or controller number. Single controls use -1
 * there, or a shorter constructor. Preference changes are received but change nothing.
 */
package com.solvato.midi.numark.mixtrack_pro;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.numark.Numark_MidiActions;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_Numark_Mixtrack_Pro extends AbstractMidiKeymap implements PreferenceChangeListener
{
    
    public MidiInputMap_Numark_Mixtrack_Pro(String deviceUmid)
    {
        super(deviceUmid);
    }

    @Override
    protected void createDefaultMap()
    {
        // A fresh HashMap is assigned, so each call to this method starts from an empty map and
        // drops any earlier entries.
        map = new HashMap<MidiStroke, String>();
        
        // Pattern for the paired entries, e.g. play: first argument 1 with note 59, first argument
        // 2 with note 66, both mapped to the same play action.
        put(new MidiStroke(1,0,MIDI_NOTE_ON,59), ActionNames.ACTION_SP_PLAY);
        put(new MidiStroke(2,0,MIDI_NOTE_ON,66), ActionNames.ACTION_SP_PLAY);
        
        put(new MidiStroke(1,0,MIDI_NOTE_ON,51), ActionNames.ACTION_SP_CUE);
        put(new MidiStroke(2,0,MIDI_NOTE_ON,60), ActionNames.ACTION_SP_CUE);
        
        put(new MidiStroke(1,0,MIDI_NOTE_ON,64), ActionNames.ACTION_SP_SYNC_BPM);
        put(new MidiStroke(2,0,MIDI_NOTE_ON,71), ActionNames.ACTION_SP_SYNC_BPM);
        
        put(new MidiStroke(1,0,MIDI_NOTE_ON,74), ActionNames.ACTION_SP_DIRECT_PLAY);
        put(new MidiStroke(2,0,MIDI_NOTE_ON,76), ActionNames.ACTION_SP_DIRECT_PLAY);
        
        put(new MidiStroke(1,0,MIDI_NOTE_ON,81), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
        put(new MidiStroke(2,0,MIDI_NOTE_ON,82), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
        
        // Continuous controls (jog wheel, pitch fader, volumes, crossfader, EQ, effect knobs) are
        // keyed as MIDI_CC with a controller number, while buttons are keyed as MIDI_NOTE_ON with
        // a note number.
        put(new MidiStroke(1,0,MIDI_CC,25), ActionNames.ACTION_SP_JOGWHEEL); //JOGWHEEL
        put(new MidiStroke(2,0,MIDI_CC,24), ActionNames.ACTION_SP_JOGWHEEL);
                                        
        // The fifth argument splits one note into two keys: note 78 with 127 is touch on and note
        // 78 with 0 is touch off, and likewise note 77 for the other side.
        put(new MidiStroke(1,0,MIDI_NOTE_ON,78,127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON); //JOGWHEEL Touch
        put(new MidiStroke(2,0,MIDI_NOTE_ON,77,127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
        put(new MidiStroke(1,0,MIDI_NOTE_ON,78,0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        put(new MidiStroke(2,0,MIDI_NOTE_ON,77,0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        
        put(new MidiStroke(1,0,MIDI_CC,13), ActionNames.ACTION_SP_PITCH_FADER); //PITCH FADER
        put(new MidiStroke(2,0,MIDI_CC,14), ActionNames.ACTION_SP_PITCH_FADER); 
        
        put(new MidiStroke(1,0,MIDI_NOTE_ON,68), ActionNames.ACTION_SP_PITCH_BEND_UP);               
        put(new MidiStroke(2,0,MIDI_NOTE_ON,70), ActionNames.ACTION_SP_PITCH_BEND_UP); 
        
        put(new MidiStroke(1,0,MIDI_NOTE_ON,67), ActionNames.ACTION_SP_PITCH_BEND_DOWN);               
        put(new MidiStroke(2,0,MIDI_NOTE_ON,69), ActionNames.ACTION_SP_PITCH_BEND_DOWN); 
        
        // The three-argument form has no leading 1, 2 or -1; notes 72 and 80 both map to the same
        // vinyl/CD switch action.
        put(new MidiStroke(0,MIDI_NOTE_ON,72), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);               
        put(new MidiStroke(0,MIDI_NOTE_ON,80), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);                            
                                        
                                        
        // A first argument of -1 marks controls registered once rather than in pairs, such as the
        // crossfader, master volume and PFL mix.
        put(new MidiStroke(-1,0, MIDI_CC,10), ActionNames.ACTION_MIXER_CROSSFADER);                              
        put(new MidiStroke(1,0,MIDI_CC,8), ActionNames.ACTION_MIXER_VOLUME); 
        put(new MidiStroke(2,0,MIDI_CC,9), ActionNames.ACTION_MIXER_VOLUME); 
        put(new MidiStroke(-1,0, MIDI_CC,23), ActionNames.ACTION_MIXER_MASTER_VOLUME);                 
        put(new MidiStroke(1,0,MIDI_NOTE_ON,101), ActionNames.ACTION_MIXER_MONITOR_ONOFF); 
        put(new MidiStroke(2,0,MIDI_NOTE_ON,102), ActionNames.ACTION_MIXER_MONITOR_ONOFF); 
        put(new MidiStroke(-1, 0, MIDI_CC,12), ActionNames.ACTION_MIXER_PFL_MIX); 
        
        // EQ controller numbers interleave between the two sides: 16, 18, 20 for the first and 17,
        // 19, 21 for the second.
        put(new MidiStroke(1,0,MIDI_CC,16), ActionNames.ACTION_MIXER_EQ_HIGH); 
        put(new MidiStroke(1,0,MIDI_CC,18), ActionNames.ACTION_MIXER_EQ_MID); 
        put(new MidiStroke(1,0,MIDI_CC,20), ActionNames.ACTION_MIXER_EQ_LOW); 
        
        put(new MidiStroke(2,0,MIDI_CC,17), ActionNames.ACTION_MIXER_EQ_HIGH); 
        put(new MidiStroke(2,0,MIDI_CC,19), ActionNames.ACTION_MIXER_EQ_MID); 
        put(new MidiStroke(2,0,MIDI_CC,21), ActionNames.ACTION_MIXER_EQ_LOW); 
        
        
        // From here the action names come from Numark_MidiActions instead of ActionNames, for
        // cue-point and loop buttons.
        put(new MidiStroke(1,0,MIDI_NOTE_ON,89), Numark_MidiActions.ACTION_SP_SWITCH_LOAD_OR_DELETE_CUE_POINT); 
        put(new MidiStroke(2,0,MIDI_NOTE_ON,93), Numark_MidiActions.ACTION_SP_SWITCH_LOAD_OR_DELETE_CUE_POINT); 
         
        put(new MidiStroke(1,0,MIDI_NOTE_ON,90), Numark_MidiActions.ACTION_SP_CUEPOINT_1); 
        put(new MidiStroke(1,0,MIDI_NOTE_ON,91), Numark_MidiActions.ACTION_SP_CUEPOINT_2); 
        put(new MidiStroke(1,0,MIDI_NOTE_ON,92), Numark_MidiActions.ACTION_SP_CUEPOINT_3); 
        
        put(new MidiStroke(2,0,MIDI_NOTE_ON,94), Numark_MidiActions.ACTION_SP_CUEPOINT_1); 
        put(new MidiStroke(2,0,MIDI_NOTE_ON,95), Numark_MidiActions.ACTION_SP_CUEPOINT_2); 
        put(new MidiStroke(2,0,MIDI_NOTE_ON,96), Numark_MidiActions.ACTION_SP_CUEPOINT_3); 
        
        put(new MidiStroke(1,0,MIDI_NOTE_ON,97), Numark_MidiActions.ACTION_SP_SWITCH_MANUAL_AUTO_LOOP); 
        put(new MidiStroke(2,0,MIDI_NOTE_ON,98), Numark_MidiActions.ACTION_SP_SWITCH_MANUAL_AUTO_LOOP); 
                                        
        put(new MidiStroke(1,0,MIDI_NOTE_ON,83), Numark_MidiActions.ACTION_SP_LOOPBUTTON_1); 
        put(new MidiStroke(2,0,MIDI_NOTE_ON,86), Numark_MidiActions.ACTION_SP_LOOPBUTTON_1); 
        
        put(new MidiStroke(1,0,MIDI_NOTE_ON,84), Numark_MidiActions.ACTION_SP_LOOPBUTTON_2); 
        put(new MidiStroke(2,0,MIDI_NOTE_ON,87), Numark_MidiActions.ACTION_SP_LOOPBUTTON_2); 
        
        put(new MidiStroke(1,0,MIDI_NOTE_ON,85), Numark_MidiActions.ACTION_SP_LOOPBUTTON_3); 
        put(new MidiStroke(2,0,MIDI_NOTE_ON,88), Numark_MidiActions.ACTION_SP_LOOPBUTTON_3);                                                                                 
        
        // Focus and row change are registered once with -1, on note 105 and controller 26.
        put(new MidiStroke(-1,0,MIDI_NOTE_ON,105), ActionNames.ACTION_FOCUS_NEXT); 
        put(new MidiStroke(-1,0,MIDI_CC,26), ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT); 
        
        // Load notes are not adjacent: 75 for the first side and 52 for the second.
        put(new MidiStroke(1,0,MIDI_NOTE_ON,75), ActionNames.ACTION_SP_LOAD_SELECTED_FILE); //Load Top track
        put(new MidiStroke(2,0,MIDI_NOTE_ON,52), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
        
        // Preview player uses the three-argument form with note 79 and no pairing.
        put(new MidiStroke(0,MIDI_NOTE_ON,79), ActionNames.ACTION_PL_PREVIEWPLAYER);  
        
        put(new MidiStroke(1,0,MIDI_CC,27), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);  
        put(new MidiStroke(1,0,MIDI_CC,28), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);  
        put(new MidiStroke(1,0,MIDI_CC,29), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);  
        // Effects on/off is keyed only with value 127; no value-0 entry is registered, unlike the
        // jog-wheel touch pair.
        put(new MidiStroke(1,0,MIDI_NOTE_ON,99,127), ActionNames.ACTION_MIXER_EFFECTS_ONOFF);  
        
        put(new MidiStroke(2,0,MIDI_CC,30), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);  
        put(new MidiStroke(2,0,MIDI_CC,31), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);  
        put(new MidiStroke(2,0,MIDI_CC,32), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);  
        put(new MidiStroke(2,0,MIDI_NOTE_ON,100,127), ActionNames.ACTION_MIXER_EFFECTS_ONOFF);  
                                        

    }

    /**
     * Left empty, so a preference change neither rebuilds nor alters the map.
     */
    @Override
    public void preferenceChange(PreferenceChangeEvent evt)
    {
       
    }
    
}
