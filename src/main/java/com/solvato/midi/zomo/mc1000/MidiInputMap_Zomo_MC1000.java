/*
 * Fills the default key map for the Zomo MC1000 controller. Each MidiStroke is built from two
 * leading numbers, a message type of note-on or control change, and a note or controller number,
 * and is paired with an action name from ActionNames or Zomo_MidiActions. Most functions are bound
 * twice with the same type and number, once with leading arguments 1, 0 and once with 2, 1.
 * Strokes with -1 as first argument appear once per number. MidiReceiver_Zomo_MC1000 creates this
 * map.
 */
package com.solvato.midi.zomo.mc1000;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.zomo.Zomo_MidiActions;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_Zomo_MC1000 extends AbstractMidiKeymap
{
       
    /**
     * Only forwards the string to the superclass; the receiver passes its device id, zomo_mc1000,
     * here.
     */
    public MidiInputMap_Zomo_MC1000( String commaList )
    {
        super(commaList);
    }

    @Override
    protected void createDefaultMap()
    {
        // A new map replaces any earlier one, so each call starts from no entries and the put
        // calls below fill it.
        map = new HashMap();

        // Notes to ACTIONS
        /********************************
         * ON/OFF Keys
         ********************************/
        // Play

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 14), ActionNames.ACTION_SP_PLAY);
        // Note 14 is bound again with leading arguments 2, 1, the pattern repeated for nearly
        // every function below, so both stroke variants give the same action.
        put( new MidiStroke(2, 1, MIDI_NOTE_ON, 14), ActionNames.ACTION_SP_PLAY);

        // PitchBend UP
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 13), ActionNames.ACTION_SP_PITCH_BEND_UP);
        put( new MidiStroke(2, 1, MIDI_NOTE_ON, 13), ActionNames.ACTION_SP_PITCH_BEND_UP);

        // PitchBend DOWN
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 12), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
        put( new MidiStroke(2, 1, MIDI_NOTE_ON, 12), ActionNames.ACTION_SP_PITCH_BEND_DOWN);

        // PitchValue UP
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 76), ActionNames.ACTION_SP_PITCH_VALUE_UP);
        put( new MidiStroke(2, 1, MIDI_NOTE_ON, 76), ActionNames.ACTION_SP_PITCH_VALUE_UP);

        // PitchValue DOWN
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 75), ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
        put( new MidiStroke(2, 1, MIDI_NOTE_ON, 75), ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
        
        //mixer effects 
        put(new MidiStroke(1,0,MIDI_CC,1),ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
        put(new MidiStroke(1,0,MIDI_CC,2),ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
        put(new MidiStroke(1,0,MIDI_CC,3),ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
        
        // Note-on numbers 4, 5 and 6 carry the on/off switches for the three effects whose amounts
        // come from controllers 1, 2 and 3.
        put(new MidiStroke(1,0,MIDI_NOTE_ON,4),ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        put(new MidiStroke(1,0,MIDI_NOTE_ON,5),ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        put(new MidiStroke(1,0,MIDI_NOTE_ON,6),ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        
        // The six effect bindings repeated with leading arguments 2, 1.
        put(new MidiStroke(2,1,MIDI_CC,1),ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
        put(new MidiStroke(2,1,MIDI_CC,2),ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
        put(new MidiStroke(2,1,MIDI_CC,3),ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
        
        put(new MidiStroke(2,1,MIDI_NOTE_ON,4),ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        put(new MidiStroke(2,1,MIDI_NOTE_ON,5),ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        put(new MidiStroke(2,1,MIDI_NOTE_ON,6),ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        //mixer eq
        put(new MidiStroke(1,0,MIDI_CC,64),ActionNames.ACTION_MIXER_EQ_HIGH);
        put(new MidiStroke(1,0,MIDI_CC,65),ActionNames.ACTION_MIXER_EQ_MID);
        put(new MidiStroke(1,0,MIDI_CC,66),ActionNames.ACTION_MIXER_EQ_LOW);
        
        // Each kill note is its EQ controller number plus three, e.g. high EQ on controller 64 and
        // its kill on note 67.
        put(new MidiStroke(1,0,MIDI_NOTE_ON,67),ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
        put(new MidiStroke(1,0,MIDI_NOTE_ON,68),ActionNames.ACTION_MIXER_EQ_MID_KILL);
        put(new MidiStroke(1,0,MIDI_NOTE_ON,69),ActionNames.ACTION_MIXER_EQ_LOW_KILL);
        
        put(new MidiStroke(2,1,MIDI_CC,64),ActionNames.ACTION_MIXER_EQ_HIGH);
        put(new MidiStroke(2,1,MIDI_CC,65),ActionNames.ACTION_MIXER_EQ_MID);
        put(new MidiStroke(2,1,MIDI_CC,66),ActionNames.ACTION_MIXER_EQ_LOW);
        
        put(new MidiStroke(2,1,MIDI_NOTE_ON,67),ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
        put(new MidiStroke(2,1,MIDI_NOTE_ON,68),ActionNames.ACTION_MIXER_EQ_MID_KILL);
        put(new MidiStroke(2,1,MIDI_NOTE_ON,69),ActionNames.ACTION_MIXER_EQ_LOW_KILL);
        
        // Note 10 activates the loop, while controller 33, bound to a Zomo-specific action,
        // changes its range.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON,10),ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON,10),ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
        put(new MidiStroke(1, 0, MIDI_CC, 33), Zomo_MidiActions.ACTION_SP_CHANGE_LOOP_RANGE);
        put(new MidiStroke(2, 1, MIDI_CC, 33), Zomo_MidiActions.ACTION_SP_CHANGE_LOOP_RANGE);

        
        // BPM SYNC
        put(new MidiStroke(1, 0, MIDI_NOTE_ON,15),ActionNames.ACTION_SP_SYNC_BPM);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON,15),ActionNames.ACTION_SP_SYNC_BPM);

        // Change between Tool- and Searchpanel
        put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 74), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);

        // Change focus
        put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 11 ), ActionNames.ACTION_FOCUS_NEXT );

        // LoadSelectedFile
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 9), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
        // With the line above and the pair below, load selected file gets four strokes: notes 9
        // and 72 with leading arguments 1, 0, and notes 25 and 88 with 2, 0.
        put( new MidiStroke( 2, 0, MIDI_NOTE_ON, 25 ), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
        
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 72), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
        put( new MidiStroke(2, 0, MIDI_NOTE_ON, 88), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
        
        // Scrolling in Searchpanel and Playlist
        put( new MidiStroke(-1, 0, MIDI_CC, 35), ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
        // Controllers 35 and 98 both move the row in whichever component has focus.
        put( new MidiStroke(-1, 0, MIDI_CC, 98), ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);

        // Click Wheel (Upjoystick)
        put(new MidiStroke( -1, 0, MIDI_NOTE_ON, 34 ), Zomo_MidiActions.ACTION_KNOB);
        // Notes 34 and 97 both map to the same knob action.
        put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 97 ), Zomo_MidiActions.ACTION_KNOB);
        
        // Keyboard (Cues)
        put( new MidiStroke(1, 0, MIDI_NOTE_ON, 1), Zomo_MidiActions.ACTION_SP_LOAD_CUE_1);
        put( new MidiStroke(1, 0, MIDI_NOTE_ON, 2), Zomo_MidiActions.ACTION_SP_LOAD_CUE_2);
        put( new MidiStroke(1, 0, MIDI_NOTE_ON, 3), Zomo_MidiActions.ACTION_SP_LOAD_CUE_3);
        
        // Cue loading on notes 1 to 3 repeated with 2, 1; the same numbers serve as effect
        // controllers above, and only the message type argument differs.
        put( new MidiStroke(2, 1, MIDI_NOTE_ON, 1), Zomo_MidiActions.ACTION_SP_LOAD_CUE_1);
        put( new MidiStroke(2, 1, MIDI_NOTE_ON, 2), Zomo_MidiActions.ACTION_SP_LOAD_CUE_2);
        put( new MidiStroke(2, 1, MIDI_NOTE_ON, 3), Zomo_MidiActions.ACTION_SP_LOAD_CUE_3);
        
        // Deleting cues uses notes 64 to 66, the numbers the EQ uses as controllers, again
        // differing only in message type.
        put( new MidiStroke(1, 0, MIDI_NOTE_ON, 64), Zomo_MidiActions.ACTION_SP_DELETE_CUE_1);
        put( new MidiStroke(1, 0, MIDI_NOTE_ON, 65), Zomo_MidiActions.ACTION_SP_DELETE_CUE_2);
        put( new MidiStroke(1, 0, MIDI_NOTE_ON, 66), Zomo_MidiActions.ACTION_SP_DELETE_CUE_3);
        
        put( new MidiStroke(2, 1, MIDI_NOTE_ON, 64), Zomo_MidiActions.ACTION_SP_DELETE_CUE_1);
        put( new MidiStroke(2, 1, MIDI_NOTE_ON, 65), Zomo_MidiActions.ACTION_SP_DELETE_CUE_2);
        put( new MidiStroke(2, 1, MIDI_NOTE_ON, 66), Zomo_MidiActions.ACTION_SP_DELETE_CUE_3);

    }
}
