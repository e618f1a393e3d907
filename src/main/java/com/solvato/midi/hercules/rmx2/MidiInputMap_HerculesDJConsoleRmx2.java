package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.Hercules_MidiActions;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

/**
 * Keymap from RMX2 MIDI messages to actions. It listens to the shared console preferences so that
 * the scratch button binding follows the auto-DJ setting while the device stays open.
 */
public class MidiInputMap_HerculesDJConsoleRmx2 extends AbstractMidiKeymap implements PreferenceChangeListener {

	private MidiPreferences_HerculesConsole prefs;
	
	/**
	 * Registering here, during construction, is what lets preferenceChange rebuild the map for as
	 * long as this keymap exists.
	 */
	public MidiInputMap_HerculesDJConsoleRmx2(String deviceUniqueMMID) {
		super(deviceUniqueMMID);
		getPrefs().addPreferencesChangeListener(this);
	}
	
	/**
	 * Fetches the singleton lazily; every later call returns the same cached instance.
	 */
	public MidiPreferences_HerculesConsole getPrefs() {
		if (prefs == null) {
			prefs = MidiPreferences_HerculesConsole.getInstance();
		}
		return prefs;
	}
	
	@Override
	protected void createDefaultMap() {
		// Starts from a fresh map on every call. A rebuild triggered by a preference change
		// therefore drops every earlier entry, not only the scratch button.
		map = new HashMap<>();

		// first the buttons, ...
		put(new MidiStroke(1,0,MIDI_NOTE_ON,33), ActionNames.ACTION_SP_PLAY);				// 1 left player: play
		// Left-deck controls pass 1 as the first argument and right-deck controls pass 2. Shared
		// mixer controls further down use the three-argument form without a deck.
		put(new MidiStroke(2,0,MIDI_NOTE_ON,50), ActionNames.ACTION_SP_PLAY);				// 2 right player: play
		put(new MidiStroke(1,0,MIDI_NOTE_ON,34), ActionNames.ACTION_SP_CUE);				// 3 left player: cue
		put(new MidiStroke(2,0,MIDI_NOTE_ON,51), ActionNames.ACTION_SP_CUE);				// 4 right player: cue
		// ...then the faders, ...
		MidiStroke left_pf = new MidiStroke(1,0,MIDI_CC,54);
		MidiStroke right_pf = new MidiStroke(2,0,MIDI_CC,56);
		// ... pitch faders first,
		put(left_pf, ActionNames.ACTION_SP_PITCH_FADER);										// 5 left pitch fader
		put(right_pf, ActionNames.ACTION_SP_PITCH_FADER);										// 6 right pitch fader
		// ...then pitch buttons
		put(new MidiStroke(1,0,MIDI_NOTE_ON,45), ActionNames.ACTION_SP_PITCH_BEND_UP);		// 7 left player: pitch bend up
		put(new MidiStroke(2,0,MIDI_NOTE_ON,62), ActionNames.ACTION_SP_PITCH_BEND_UP);		// 8 right player: pitch bend up
		put(new MidiStroke(1,0,MIDI_NOTE_ON,85), ActionNames.ACTION_SP_PITCH_VALUE_UP);		// 9 left player: pitch bend value up
		put(new MidiStroke(2,0,MIDI_NOTE_ON,89), ActionNames.ACTION_SP_PITCH_VALUE_UP);		// 10 right player: pitch bend value up
		put(new MidiStroke(1,0,MIDI_NOTE_ON,44), ActionNames.ACTION_SP_PITCH_BEND_DOWN);	// 11 left player: pitch bend down
		put(new MidiStroke(2,0,MIDI_NOTE_ON,61), ActionNames.ACTION_SP_PITCH_BEND_DOWN);	// 12 right player: pitch bend down
		put(new MidiStroke(1,0,MIDI_NOTE_ON,84), ActionNames.ACTION_SP_PITCH_VALUE_DOWN);	// 13 left player: pitch bend value down
		put(new MidiStroke(2,0,MIDI_NOTE_ON,88), ActionNames.ACTION_SP_PITCH_VALUE_DOWN);	// 14 right player: pitch bend value down
		// volume faders
		MidiStroke left_vf = new MidiStroke(1,0,MIDI_CC,58);
		MidiStroke right_vf = new MidiStroke(2,0,MIDI_CC,74);
		put(left_vf, ActionNames.ACTION_MIXER_VOLUME);											// 15 left fader
		put(right_vf, ActionNames.ACTION_MIXER_VOLUME);										    // 16 right fader
		// Unlike the faders, this entry carries a fifth argument, 0. The jog-touch entries below
		// use the same form to split one note into two actions.
		put(new MidiStroke(1,0,MIDI_CC,55,0), ActionNames.ACTION_SP_PITCH_RESET);				// 17 left player: pitch reset
		put(new MidiStroke(2,0,MIDI_CC,57,0), ActionNames.ACTION_SP_PITCH_RESET);				// 18 right player: pitch reset
		// track search ...
		put(new MidiStroke(1,0,MIDI_NOTE_ON,39), ActionNames.ACTION_SP_TRACK_FORWARD);      // 19 forward track
		put(new MidiStroke(2,0,MIDI_NOTE_ON,56), ActionNames.ACTION_SP_TRACK_FORWARD);      // 20 forward track
		put(new MidiStroke(1,0,MIDI_NOTE_ON,83), ActionNames.ACTION_SP_SEARCH_FORWARD); 	// 21 fast forward
		put(new MidiStroke(2,0,MIDI_NOTE_ON,87), ActionNames.ACTION_SP_SEARCH_FORWARD); 	// 22 fast forward
		put(new MidiStroke(1,0,MIDI_NOTE_ON,38), ActionNames.ACTION_SP_TRACK_BACKWARD);     // 23 backward track
		put(new MidiStroke(2,0,MIDI_NOTE_ON,55), ActionNames.ACTION_SP_TRACK_BACKWARD);     // 24 backward track
		put(new MidiStroke(1,0,MIDI_NOTE_ON,82), ActionNames.ACTION_SP_SEARCH_BACKWARD); 	// 25 fast backward
		put(new MidiStroke(2,0,MIDI_NOTE_ON,86), ActionNames.ACTION_SP_SEARCH_BACKWARD); 	// 26 fast backward
		// load file to player left or right
		put(new MidiStroke(1,0,MIDI_NOTE_ON,36), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);   // 27 left: load file to player
		put(new MidiStroke(2,0,MIDI_NOTE_ON,53), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);   // 28 right: load file to player
		// eq knobs left and right player
		put(new MidiStroke(1,0,MIDI_CC,60), ActionNames.ACTION_MIXER_EQ_HIGH);				// 29 high
		put(new MidiStroke(2,0,MIDI_CC,76), ActionNames.ACTION_MIXER_EQ_HIGH);				// 30 high
		put(new MidiStroke(1,0,MIDI_CC,62), ActionNames.ACTION_MIXER_EQ_MID);				// 31 mid
		put(new MidiStroke(2,0,MIDI_CC,78), ActionNames.ACTION_MIXER_EQ_MID);				// 32 mid
		put(new MidiStroke(1,0,MIDI_CC,64), ActionNames.ACTION_MIXER_EQ_LOW);				// 33 low
		put(new MidiStroke(2,0,MIDI_CC,80), ActionNames.ACTION_MIXER_EQ_LOW);				// 34 low
		// crossfader, master volume and PFL
		put(new MidiStroke(0, MIDI_CC, 72), ActionNames.ACTION_MIXER_CROSSFADER);			// 35 crossfader
		// Controllers 68 and 70 share their numbers with notes 68 and 70, which are used below for
		// focus and playlist navigation. Only the message type keeps these entries apart.
		put(new MidiStroke(0, MIDI_CC, 68), ActionNames.ACTION_MIXER_MASTER_VOLUME);			// 36 master volume knob
		put(new MidiStroke(0, MIDI_CC, 70), ActionNames.ACTION_MIXER_PFL_MIX);				// 37 pfl mix
		// switch input source
		put(new MidiStroke(1,0,MIDI_NOTE_ON,43), ActionNames.ACTION_MIXER_SOURCE);			    // 38 switch source left
		put(new MidiStroke(2,0,MIDI_NOTE_ON,60), ActionNames.ACTION_MIXER_SOURCE);			    // 39 switch source right

        put(new MidiStroke(1,0,MIDI_NOTE_ON,46), ActionNames.ACTION_MIXER_MONITOR_ONOFF);		// 40 turn monitor on/off
        put(new MidiStroke(2,0,MIDI_NOTE_ON,63), ActionNames.ACTION_MIXER_MONITOR_ONOFF);		// 41 turn monitor on/off

        put(new MidiStroke(1,0,MIDI_CC,66), ActionNames.ACTION_MIXER_GAIN);                     // 42 left gain knob
        put(new MidiStroke(2,0,MIDI_CC,82), ActionNames.ACTION_MIXER_GAIN);					    // 43 right gain knob
        // kills, left high, mid, low, then right high, mid, low
        put(new MidiStroke(1,0,MIDI_NOTE_ON,40), ActionNames.ACTION_MIXER_EQ_HIGH_KILL); 	    // 44 left high kill
        put(new MidiStroke(1,0,MIDI_NOTE_ON,41), ActionNames.ACTION_MIXER_EQ_MID_KILL); 	    // 45 left mid kill
        put(new MidiStroke(1,0,MIDI_NOTE_ON,42), ActionNames.ACTION_MIXER_EQ_LOW_KILL); 	    // 46 left low kill
        put(new MidiStroke(2,0,MIDI_NOTE_ON,57), ActionNames.ACTION_MIXER_EQ_HIGH_KILL); 	    // 47 right high kill
        put(new MidiStroke(2,0,MIDI_NOTE_ON,58), ActionNames.ACTION_MIXER_EQ_MID_KILL); 	    // 48 right mid kill
        put(new MidiStroke(2,0,MIDI_NOTE_ON,59), ActionNames.ACTION_MIXER_EQ_LOW_KILL); 	    // 49 right low kill

        // sync button
        put(new MidiStroke(1,0,MIDI_NOTE_ON,35), ActionNames.ACTION_SP_SYNC_BPM);			    // 50 left sync
        put(new MidiStroke(2,0,MIDI_NOTE_ON,52), ActionNames.ACTION_SP_SYNC_BPM);			    // 51 right sync

        // jog wheels
        put(new MidiStroke(1,0,MIDI_CC,48), ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);           // 52 left player: pitch bend
        put(new MidiStroke(2,0,MIDI_CC,49), ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);           // 53 right player: pitch bend
        // Note 47 is mapped twice. Only the fifth argument, 127 for touch and 0 for release, tells
        // the two entries apart, so without it both would resolve to a single action.
        put(new MidiStroke(1,0,MIDI_NOTE_ON,47,127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);   // 54 left player: when touched
        put(new MidiStroke(1,0,MIDI_NOTE_ON,47,0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);   // 55 left player: when not touched
        put(new MidiStroke(2,0,MIDI_NOTE_ON,64,127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);   // 56 right player: when touched
        put(new MidiStroke(2,0,MIDI_NOTE_ON,64,0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);    // 57 right player: when not touched
        put(new MidiStroke(1,0,MIDI_CC,50), ActionNames.ACTION_SP_JOGWHEEL);                     // 58 left player: scratch
        put(new MidiStroke(2,0,MIDI_CC,51), ActionNames.ACTION_SP_JOGWHEEL);                     // 59 right player: scratch

        // loop range
		// left
		put(new MidiStroke(1,0,MIDI_NOTE_ON,13), ActionNames.ACTION_SP_SET_LOOP_RANGE_1);   // 60 left 1
		put(new MidiStroke(1,0,MIDI_NOTE_ON,14), ActionNames.ACTION_SP_SET_LOOP_RANGE_2);   // 61 left 2
		put(new MidiStroke(1,0,MIDI_NOTE_ON,15), ActionNames.ACTION_SP_SET_LOOP_RANGE_4);   // 62 left 4
		put(new MidiStroke(1,0,MIDI_NOTE_ON,16), ActionNames.ACTION_SP_SET_LOOP_RANGE_8);   // 63 left 8
		// right
		put(new MidiStroke(2,0,MIDI_NOTE_ON,29), ActionNames.ACTION_SP_SET_LOOP_RANGE_1);   // 64 right 1
		put(new MidiStroke(2,0,MIDI_NOTE_ON,30), ActionNames.ACTION_SP_SET_LOOP_RANGE_2);   // 65 right 2
		put(new MidiStroke(2,0,MIDI_NOTE_ON,31), ActionNames.ACTION_SP_SET_LOOP_RANGE_4);   // 66 right 4
		put(new MidiStroke(2,0,MIDI_NOTE_ON,32), ActionNames.ACTION_SP_SET_LOOP_RANGE_8);   // 67 right 8

        // effects
		put(new MidiStroke(1,0,MIDI_NOTE_ON,1), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);    // 68 flanger
		put(new MidiStroke(1,0,MIDI_NOTE_ON,2), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);    // 69 cutoff
		put(new MidiStroke(1,0,MIDI_NOTE_ON,3), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);    // 70 resonance
		put(new MidiStroke(2,0,MIDI_NOTE_ON,17), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);   // 71 flanger
		put(new MidiStroke(2,0,MIDI_NOTE_ON,18), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);    // 72 cutoff
		put(new MidiStroke(2,0,MIDI_NOTE_ON,19), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);   // 73 resonance

        // sampler pads
		put(new MidiStroke(1,0,MIDI_NOTE_ON,5), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);   // 74
		put(new MidiStroke(1,0,MIDI_NOTE_ON,6), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);   // 75
		put(new MidiStroke(1,0,MIDI_NOTE_ON,7), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);   // 76
		put(new MidiStroke(1,0,MIDI_NOTE_ON,8), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);   // 77
		// Slots 5 to 8 reuse numbers 5 to 8 from the notes above, but as control changes. The
		// message type alone separates the two groups.
		put(new MidiStroke(1,0,MIDI_CC,5), ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON);       // 78
		put(new MidiStroke(1,0,MIDI_CC,6), ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON);       // 79
		put(new MidiStroke(1,0,MIDI_CC,7), ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON);       // 80
		put(new MidiStroke(1,0,MIDI_CC,8), ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON);       // 81
		put(new MidiStroke(1,0,MIDI_NOTE_ON,21), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON);   // 82
		put(new MidiStroke(1,0,MIDI_NOTE_ON,22), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON);   // 83
		put(new MidiStroke(1,0,MIDI_NOTE_ON,23), ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON);   // 84
		put(new MidiStroke(1,0,MIDI_NOTE_ON,24), ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON);   // 85
		// Same pattern as slots 5 to 8: control changes 21 to 24 sit beside notes 21 to 24.
		put(new MidiStroke(1,0,MIDI_CC,21), ActionNames.ACTION_SAMPLEPLAYER_SLOT13_ON);       // 86
		put(new MidiStroke(1,0,MIDI_CC,22), ActionNames.ACTION_SAMPLEPLAYER_SLOT14_ON);       // 87
		put(new MidiStroke(1,0,MIDI_CC,23), ActionNames.ACTION_SAMPLEPLAYER_SLOT15_ON);       // 88
		put(new MidiStroke(1,0,MIDI_CC,24), ActionNames.ACTION_SAMPLEPLAYER_SLOT16_ON);       // 89

        // left cuepoints
		put(new MidiStroke(1,0,MIDI_NOTE_ON,9), Hercules_MidiActions.ACTION_SP_CUEPOINT_1);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,10), Hercules_MidiActions.ACTION_SP_CUEPOINT_2);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,11), Hercules_MidiActions.ACTION_SP_CUEPOINT_3);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,12), Hercules_MidiActions.ACTION_SP_CUEPOINT_4);
        // Delete entries reuse cue numbers 9 to 12 as control changes instead of notes.
        put(new MidiStroke(1,0,MIDI_CC,9), Hercules_MidiActions.ACTION_SP_CUEPOINT_1_DELETE);
        put(new MidiStroke(1,0,MIDI_CC,10), Hercules_MidiActions.ACTION_SP_CUEPOINT_2_DELETE);
        put(new MidiStroke(1,0,MIDI_CC,11), Hercules_MidiActions.ACTION_SP_CUEPOINT_3_DELETE);
        put(new MidiStroke(1,0,MIDI_CC,12), Hercules_MidiActions.ACTION_SP_CUEPOINT_4_DELETE);

        // right cuepoints
		put(new MidiStroke(2,0,MIDI_NOTE_ON,25), Hercules_MidiActions.ACTION_SP_CUEPOINT_1);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,26), Hercules_MidiActions.ACTION_SP_CUEPOINT_2);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,27), Hercules_MidiActions.ACTION_SP_CUEPOINT_3);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,28), Hercules_MidiActions.ACTION_SP_CUEPOINT_4);
        // Right-deck deletes mirror the left: control changes 25 to 28 beside notes 25 to 28.
        put(new MidiStroke(2,0,MIDI_CC,25), Hercules_MidiActions.ACTION_SP_CUEPOINT_1_DELETE);
        put(new MidiStroke(2,0,MIDI_CC,26), Hercules_MidiActions.ACTION_SP_CUEPOINT_2_DELETE);
        put(new MidiStroke(2,0,MIDI_CC,27), Hercules_MidiActions.ACTION_SP_CUEPOINT_3_DELETE);
        put(new MidiStroke(2,0,MIDI_CC,28), Hercules_MidiActions.ACTION_SP_CUEPOINT_4_DELETE);

        // playlist navigation
		put(new MidiStroke(0, MIDI_NOTE_ON, 69),   ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);    // 90
		put(new MidiStroke(0, MIDI_NOTE_ON, 70),   ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);    // 91

		// focus previous/next component
		put(new MidiStroke(0, MIDI_NOTE_ON, 68), ActionNames.ACTION_FOCUS_PREVIOUS);	// 92
		put(new MidiStroke(0, MIDI_NOTE_ON, 67), ActionNames.ACTION_FOCUS_NEXT);		// 93

		// scratch button: auto-dj toggle or vinyl/cd mode, depending on the preference
		boolean scrachtAndLoopMode = MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ();

		// Note 71 always gets exactly one of the two actions. The preference is read on every
		// rebuild, so the binding reflects its value at the moment createDefaultMap runs.
		MidiStroke s = new MidiStroke(0, MIDI_NOTE_ON, 71);
		if (scrachtAndLoopMode) {
			put(s, ActionNames.ACTION_MIXER_AUTODJ_AND_NEXT); // 94
		} else {
			put(s, ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE); // switch between vinyl and cd mode
		}

	}

	@Override
	public void preferenceChange(PreferenceChangeEvent pce) {
		// Only this key triggers a rebuild, and any other preference change leaves the map as it
		// is. The string must match the key the preferences class stores.
		if (pce.getKey().equals("use_scratch_button_for_autodj")) {
			createDefaultMap();
		}
	}
	
	
	
}
