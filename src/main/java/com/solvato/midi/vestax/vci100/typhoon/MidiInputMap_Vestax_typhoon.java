/*
 * Binds the Typhoon's incoming MIDI messages to action names. Most deck controls come as a pair of
 * entries with the same message type and number: one whose first two values are (1, 0) for deck
 * one, and one with (2, 1) for deck two. Other entries use second value 2 or 8, and for these the
 * deck is told apart by the number itself, such as load notes 96 and 97 or cutoff CC 81 and 82.
 * Entries with first value -1 belong to no deck. A few entries carry a fifth value that fixes
 * data2, so one control number is bound to different actions by its data2.
 */
package com.solvato.midi.vestax.vci100.typhoon;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_Vestax_typhoon extends AbstractMidiKeymap
{
	public MidiInputMap_Vestax_typhoon(String umid)
	{
		super(umid);
	}

	protected void createDefaultMap()
	{
		// A new HashMap replaces any earlier map, so every call rebuilds the bindings from
		// scratch; a later put with an equal stroke would overwrite an earlier one.
		map = new HashMap<MidiStroke, String>();

		// SP_PLAY + CUE
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 50), ActionNames.ACTION_SP_PLAY); 
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 50), ActionNames.ACTION_SP_PLAY); 
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 53), ActionNames.ACTION_SP_CUE);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 53), ActionNames.ACTION_SP_CUE);
			
		// SP_DIRECT_PLAY + SP_SYNC
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 51), ActionNames.ACTION_SP_DIRECT_PLAY); 
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 51), ActionNames.ACTION_SP_DIRECT_PLAY); 
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 70), ActionNames.ACTION_SP_SYNC_BPM);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 70), ActionNames.ACTION_SP_SYNC_BPM);

		// SP_PITCH_BEND_UP + SP_PITCH_BEND_DOWN
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 35), ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 35), ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 34), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 34), ActionNames.ACTION_SP_PITCH_BEND_DOWN);

		// SP_PITCH_FADER + RESET
		put(new MidiStroke(1, 0, MIDI_CC, 14), ActionNames.ACTION_SP_PITCH_FADER);
		put(new MidiStroke(2, 1, MIDI_CC, 14), ActionNames.ACTION_SP_PITCH_FADER);
		// CC 14 is bound twice: once with no data2 to the fader action and once with data2 64 to
		// the reset action. The fader action in the action map also resets at data2 64, since 127
		// - 64 = 63.
		put(new MidiStroke(1, 0, MIDI_CC, 14, 64), ActionNames.ACTION_SP_PITCH_RESET);
		put(new MidiStroke(2, 1, MIDI_CC, 14, 64), ActionNames.ACTION_SP_PITCH_RESET);

		// SP_SET_LOOP_RANGE_INCREASE + SP_SET_LOOP_RANGE_DECREASE
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 66), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 66), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 33), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 33), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		// SP_SET_LOOP_ACTIVATE
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 32), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 32), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);

		// MIXER_EQ_LOW + MIXER_EQ_MID + MIXER_EQ_HIGH + MIXER_GAIN
		put(new MidiStroke(1, 0, MIDI_CC, 21), ActionNames.ACTION_MIXER_EQ_HIGH);
		put(new MidiStroke(1, 0, MIDI_CC, 22), ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(1, 0, MIDI_CC, 23), ActionNames.ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(1, 0, MIDI_CC, 20), ActionNames.ACTION_MIXER_GAIN);
		put(new MidiStroke(2, 1, MIDI_CC, 21), ActionNames.ACTION_MIXER_EQ_HIGH);
		put(new MidiStroke(2, 1, MIDI_CC, 22), ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(2, 1, MIDI_CC, 23), ActionNames.ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(2, 1, MIDI_CC, 20), ActionNames.ACTION_MIXER_GAIN);
		// MIXER_MONITOR_ONOFF
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 37), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 37), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		// ACTION_SP_SWITCH_VINYL_CD_MODE
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 36), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 36), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);

		// SP_SEARCH_FORWARD + SP_SEARCH_BACKWARD
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 55), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 56), ActionNames.ACTION_SP_SEARCH_FORWARD);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 55), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 56), ActionNames.ACTION_SP_SEARCH_FORWARD);
		// SP_TRACK_BACKWARD
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 54), ActionNames.ACTION_SP_TRACK_BACKWARD); 
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 54), ActionNames.ACTION_SP_TRACK_BACKWARD); 

		// SP_JOGWHEEL + SCRATCH
		put(new MidiStroke(1, 0, MIDI_CC, 16), ActionNames.ACTION_SP_JOGWHEEL);
		put(new MidiStroke(2, 1, MIDI_CC, 16), ActionNames.ACTION_SP_JOGWHEEL);
		put(new MidiStroke(1, 0, MIDI_CC, 17), ActionNames.ACTION_SP_JOGWHEEL);
		put(new MidiStroke(2, 1, MIDI_CC, 17), ActionNames.ACTION_SP_JOGWHEEL);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 47, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 47, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 47, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 47, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		
		// CROSSFADER
		put(new MidiStroke(-1, 2, MIDI_CC, 8), ActionNames.ACTION_MIXER_CROSSFADER);
		
		// VOLUME 
		put(new MidiStroke(1, 0, MIDI_CC, 12), ActionNames.ACTION_MIXER_VOLUME);
		put(new MidiStroke(2, 1, MIDI_CC, 12), ActionNames.ACTION_MIXER_VOLUME);
		
		// LOAD-file
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 96), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 97), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);

		// STANDARD-ACTIONS

		// - NAVIGATION
		put(new MidiStroke(-1, 2, MIDI_NOTE_ON, 92), ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE); // previous row
		put(new MidiStroke(-1, 2, MIDI_NOTE_ON, 93), ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE); // next row
																																			
		// Bound with data2 127, unlike the navigation notes 92 and 93, which carry no data2.
		put(new MidiStroke(-1, 2, MIDI_NOTE_ON, 38, 127), ActionNames.ACTION_CHANGE_FOCUS); // change focus
		
		// MIXER_PFL_MIX
		put(new MidiStroke(1, 8, MIDI_CC, 28), ActionNames.ACTION_MIXER_PFL_MIX); 
		
		// MASTER VOLUME
		put(new MidiStroke(1, 8, MIDI_CC, 7), ActionNames.ACTION_MIXER_MASTER_VOLUME); 
		
		// Cutoff
		put(new MidiStroke(1, 2, MIDI_CC, 81), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		// Cutoff on/off notes 41 and 40 match the output strokes the action map uses for the
		// cutoff lights: deck one on 41 and deck two on 40.
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 41), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put(new MidiStroke(2, 2, MIDI_CC, 82), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 40), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
	}	
}
