/*
 * Builds the default table that turns incoming DJ2GO MIDI messages into player, mixer and browse
 * actions. Each MidiStroke takes four values: a first number that is 1 or 2 on entries that come
 * in pairs and -1 on single entries such as crossfader, master volume, PFL mix and browse, then 0,
 * a message type, and a note or controller number. Buttons are bound as note on, and faders, jog
 * wheels and the browse knob as control change. The two members of a pair use different numbers,
 * for example notes 59 and 66 for play.
 */
package com.solvato.midi.numark.dj2go;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.numark.Numark_MidiActions;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import solvato.AbstractMidiKeymap;
import solvato.ActionNames;

public class MidiInputMap_Numark_DJ2GO extends AbstractMidiKeymap implements
PreferenceChangeListener {

	/**
	 * The id is passed straight to the base keymap; the receiver supplies "numark_dj2go".
	 */
	public MidiInputMap_Numark_DJ2GO(String deviceUMID){
		super(deviceUMID);
	}
	
	@Override
	protected void createDefaultMap() {
		// A fresh HashMap is assigned to the inherited map field before the put calls below fill
		// it.
		map = new HashMap<>();
		//PLAY				
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 59), ActionNames.ACTION_SP_PLAY);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 66), ActionNames.ACTION_SP_PLAY);
		//CUE				
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 51), ActionNames.ACTION_SP_CUE);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 60), ActionNames.ACTION_SP_CUE);
		//SYNC BPM				
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 64), ActionNames.ACTION_SP_SYNC_BPM);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 71), ActionNames.ACTION_SP_SYNC_BPM);
		// JOGWHEEL
		put(new MidiStroke(1, 0, MIDI_CC, 25), ActionNames.ACTION_SP_JOGWHEEL);
		put(new MidiStroke(2, 0, MIDI_CC, 24), ActionNames.ACTION_SP_JOGWHEEL);
		// PITCH FADER
		put(new MidiStroke(1, 0, MIDI_CC, 13), ActionNames.ACTION_SP_PITCH_FADER);
		put(new MidiStroke(2, 0, MIDI_CC, 14), ActionNames.ACTION_SP_PITCH_FADER);
		
		// PITCHBEND + -
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 67), ActionNames.ACTION_SP_PITCH_BEND_UP);
		// Pitch bend binds both note on and note off for the same note, so for note 67 the action
		// is reached on press and on release alike.
		put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 67), ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 69), ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(new MidiStroke(2, 0, MIDI_NOTE_OFF, 69), ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 68), ActionNames.ACTION_SP_PITCH_BEND_DOWN);	
		put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 68), ActionNames.ACTION_SP_PITCH_BEND_DOWN);	
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 70), ActionNames.ACTION_SP_PITCH_BEND_DOWN);	
		put(new MidiStroke(2, 0, MIDI_NOTE_OFF, 70), ActionNames.ACTION_SP_PITCH_BEND_DOWN);	
		
		// X-Fader
		put(new MidiStroke(-1, 0, MIDI_CC, 10), ActionNames.ACTION_MIXER_CROSSFADER);
		
		//Mixerkanalzug - Volume
		put(new MidiStroke(1, 0, MIDI_CC, 8), ActionNames.ACTION_MIXER_VOLUME);
		put(new MidiStroke(2, 0, MIDI_CC, 9), ActionNames.ACTION_MIXER_VOLUME);
		
		//Mastervolume
		put(new MidiStroke(-1, 0, MIDI_CC, 23), ActionNames.ACTION_MIXER_MASTER_VOLUME);
		
		//Monitoring ON/OFF
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 101), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 102), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
				
		//Playercue
		put(new MidiStroke(-1, 0, MIDI_CC, 11), ActionNames.ACTION_MIXER_PFL_MIX);
		
		// BROWSE
		put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 89), ActionNames.ACTION_FOCUS_NEXT);
		// Enter is the only Numark-specific action in this map; every other binding uses the
		// shared action names.
		put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 90), Numark_MidiActions.ACTION_ENTER);
		// Browse knob turns arrive as control change 26 and change the row in the focused
		// component, while note 89 moves that focus and note 90 confirms.
		put(new MidiStroke(-1, 0, MIDI_CC, 26), ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
		
		// Push: LOAD TRACK DECK A+B
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 75), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		// Loading a track also binds note off as well as note on, on note 75 for one side and note
		// 52 for the other.
		put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 75), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 52), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		put(new MidiStroke(2, 0, MIDI_NOTE_OFF, 52), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
	
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent event) {
		
	}

}
