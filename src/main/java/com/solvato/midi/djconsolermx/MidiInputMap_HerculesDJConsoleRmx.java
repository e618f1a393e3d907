/*
 * Builds the table that maps incoming Hercules DJ Console RMX MIDI control changes to player,
 * mixer, playlist and function-key actions, and rebuilds it when either of two preferences
 * changes. Controls that exist once per deck are entered in pairs, with strokes starting at 1 and
 * 2 and using different CC numbers. Shared mixer and navigation controls use the three-argument
 * stroke. The pitch faders and the scratch button depend on preferences read during the build. The
 * constructor registers the map as a preference listener, and preferenceChange calls
 * createDefaultMap again.
 */
package com.solvato.midi.djconsolermx;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import solvato.AbstractMidiKeymap;
import solvato.ActionNames;

public class MidiInputMap_HerculesDJConsoleRmx extends AbstractMidiKeymap implements PreferenceChangeListener {


	/**
	 * Filled on the first getPrefs call. createDefaultMap reads the singleton directly rather than
	 * through this field.
	 */
	private MidiPreferences_HerculesConsole prefs;

	public MidiInputMap_HerculesDJConsoleRmx(String name) {
		super(name);
		// Listens for preference changes so the map can be rebuilt when the scratch-button or
		// pitch/volume swap setting changes.
		getPrefs().addPreferencesChangeListener(this);
	}
	
	/**
	 * Fetches the singleton on the first call and returns the cached object after that.
	 */
	public MidiPreferences_HerculesConsole getPrefs() {
		if (prefs == null)
			prefs = MidiPreferences_HerculesConsole.getInstance();
		return prefs;
	}

	/**
	 * Assigning a new HashMap drops every earlier entry, including any added outside this method.
	 * Each rebuild therefore starts from an empty table and re-adds every stroke below.
	 */
	@Override
	protected void createDefaultMap() {

		// Map: MidiStroke(ID,CC,Operation) --> Listener
		map = new HashMap<>();

		// Play / Pause
		put(new MidiStroke(1, 0, MIDI_CC, 11), ActionNames.ACTION_SP_PLAY);
		put(new MidiStroke(2, 0, MIDI_CC, 35), ActionNames.ACTION_SP_PLAY);
		// Cue/VDJ1
		put(new MidiStroke(1, 0, MIDI_CC, 12), ActionNames.ACTION_SP_CUE_VDJ_3BUTTON);
		put(new MidiStroke(2, 0, MIDI_CC, 36), ActionNames.ACTION_SP_CUE_VDJ_3BUTTON);
		// Cue/VDJ2
		put(new MidiStroke(1, 0, MIDI_CC, 13), ActionNames.ACTION_SP_CUE);
		put(new MidiStroke(2, 0, MIDI_CC, 37), ActionNames.ACTION_SP_CUE);
		// Pitch
		MidiStroke pitch1Stroke = new MidiStroke(1, 0, MIDI_CC, 49);
		// Deck 1's pitch fader is CC 49 and deck 2's is CC 59. Both branches below reuse these two
		// stroke objects.
		MidiStroke pitch2Stroke = new MidiStroke(2, 0, MIDI_CC, 59);
		// Reads the swap setting at build time. For example, with swap on, moving CC 49 fires
		// ACTION_MIXER_VOLUME instead of ACTION_SP_PITCH_FADER. The volume strokes on CC 50 and 60
		// map to volume whatever this setting is.
		if (MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume()) {
			put(pitch1Stroke, ActionNames.ACTION_MIXER_VOLUME);
			put(pitch2Stroke, ActionNames.ACTION_MIXER_VOLUME);
		} else {
			put(pitch1Stroke, ActionNames.ACTION_SP_PITCH_FADER);
			put(pitch2Stroke, ActionNames.ACTION_SP_PITCH_FADER);
		}
		// Pitch Reset
		put(new MidiStroke(1, 0, MIDI_CC, 17), ActionNames.ACTION_SP_PITCH_RESET);
		// Deck CC numbers follow no fixed offset between decks: pitch reset is 17 against 32, and
		// play is 11 against 35. Each pair has to be taken from the device as listed.
		put(new MidiStroke(2, 0, MIDI_CC, 32), ActionNames.ACTION_SP_PITCH_RESET);
		// jump forward
		put(new MidiStroke(1, 0, MIDI_CC, 10), ActionNames.ACTION_SP_SEARCH_FORWARD);
		put(new MidiStroke(2, 0, MIDI_CC, 34), ActionNames.ACTION_SP_SEARCH_FORWARD);
		// jump backward
		put(new MidiStroke(1, 0, MIDI_CC, 9), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		put(new MidiStroke(2, 0, MIDI_CC, 33), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		// load
		put(new MidiStroke(1, 0, MIDI_CC, 18), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		put(new MidiStroke(2, 0, MIDI_CC, 22), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		// EQs
		// High
		put(new MidiStroke(1, 0, MIDI_CC, 52), ActionNames.ACTION_MIXER_EQ_HIGH);
		put(new MidiStroke(2, 0, MIDI_CC, 62), ActionNames.ACTION_MIXER_EQ_HIGH);
		// Mid
		put(new MidiStroke(1, 0, MIDI_CC, 53), ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(2, 0, MIDI_CC, 63), ActionNames.ACTION_MIXER_EQ_MID);
		// Low
		put(new MidiStroke(1, 0, MIDI_CC, 54), ActionNames.ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(2, 0, MIDI_CC, 64), ActionNames.ACTION_MIXER_EQ_LOW);
		// Crossfader
		put(new MidiStroke(0, MIDI_CC, 57), ActionNames.ACTION_MIXER_CROSSFADER);
		// Volume
		put(new MidiStroke(1, 0, MIDI_CC, 50), ActionNames.ACTION_MIXER_VOLUME);
		put(new MidiStroke(2, 0, MIDI_CC, 60), ActionNames.ACTION_MIXER_VOLUME);
		 
		// master volume
		put(new MidiStroke(0, MIDI_CC, 56), ActionNames.ACTION_MIXER_MASTER_VOLUME);
		// headphone cue mix
		put(new MidiStroke(0, MIDI_CC, 58), ActionNames.ACTION_MIXER_PFL_MIX);
		// balance
		put(new MidiStroke(0, MIDI_CC, 55), ActionNames.ACTION_MIXER_PAN);
		
		
		
		
		// source
		put(new MidiStroke(1, 0, MIDI_CC, 19), ActionNames.ACTION_MIXER_SOURCE);
		put(new MidiStroke(2, 0, MIDI_CC, 23), ActionNames.ACTION_MIXER_SOURCE);
		// gain
		put(new MidiStroke(1, 0, MIDI_CC, 51), ActionNames.ACTION_MIXER_GAIN);
		put(new MidiStroke(2, 0, MIDI_CC, 61), ActionNames.ACTION_MIXER_GAIN);
		// jog wheel
		put(new MidiStroke(1, 0, MIDI_CC, 47), ActionNames.ACTION_SP_JOGWHEEL);
		// The jog wheels sit on adjacent CCs 47 and 48, unlike the other deck pairs.
		put(new MidiStroke(2, 0, MIDI_CC, 48), ActionNames.ACTION_SP_JOGWHEEL);

		// EQ kills
		put(new MidiStroke(1, 0, MIDI_CC, 14), ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
		put(new MidiStroke(1, 0, MIDI_CC, 15), ActionNames.ACTION_MIXER_EQ_MID_KILL);
		// Deck 1 kills are CCs 14 to 16 and deck 2 kills are CCs 38 to 40, mapped high, mid and
		// low in that order.
		put(new MidiStroke(1, 0, MIDI_CC, 16), ActionNames.ACTION_MIXER_EQ_LOW_KILL);
		
		put(new MidiStroke(2, 0, MIDI_CC, 38), ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
		put(new MidiStroke(2, 0, MIDI_CC, 39), ActionNames.ACTION_MIXER_EQ_MID_KILL);
		put(new MidiStroke(2, 0, MIDI_CC, 40), ActionNames.ACTION_MIXER_EQ_LOW_KILL);
		
		// sync bpm
		put(new MidiStroke(1, 0, MIDI_CC, 7), ActionNames.ACTION_SP_SYNC_BPM);
		put(new MidiStroke(2, 0, MIDI_CC, 31), ActionNames.ACTION_SP_SYNC_BPM);
		
		put(new MidiStroke(1, 0, MIDI_CC, 8), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		put(new MidiStroke(2, 0, MIDI_CC, 21), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		
		// switch function mode
		put(new MidiStroke(1, 0, MIDI_CC, 19), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_SWITCH_FUNCTION_MODE);
		put(new MidiStroke(2, 0, MIDI_CC, 23), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_SWITCH_FUNCTION_MODE);
		
		// function 1
		put(new MidiStroke(1, 0, MIDI_CC, 1, 127), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_1_ON);
		// The fifth argument matches the control value: 127 selects the ON action and 0 the OFF
		// action, so one CC drives both.
		put(new MidiStroke(1, 0, MIDI_CC, 1, 0), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_1_OFF);
		// function 2
		put(new MidiStroke(1, 0, MIDI_CC, 2, 127), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_2_ON);
		put(new MidiStroke(1, 0, MIDI_CC, 2, 0), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_2_OFF);
		// function 3
		put(new MidiStroke(1, 0, MIDI_CC, 3, 127), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_3_ON);
		put(new MidiStroke(1, 0, MIDI_CC, 3, 0), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_3_OFF);
		// function 4
		put(new MidiStroke(1, 0, MIDI_CC, 4, 127), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_4_ON);
		put(new MidiStroke(1, 0, MIDI_CC, 4, 0), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_4_OFF);
		// function 5
		put(new MidiStroke(1, 0, MIDI_CC, 5, 127), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_5_ON);
		put(new MidiStroke(1, 0, MIDI_CC, 5, 0), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_5_OFF);
		// function 6
		put(new MidiStroke(1, 0, MIDI_CC, 6, 127), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_6_ON);
		put(new MidiStroke(1, 0, MIDI_CC, 6, 0), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_6_OFF);
		
		// function 1
		put(new MidiStroke(2, 0, MIDI_CC, 25, 127), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_1_ON);
		// Deck 2 function keys are CCs 25 to 30 and deck 1 keys are CCs 1 to 6. Both decks share
		// the same enum actions, so the actions carry no deck number.
		put(new MidiStroke(2, 0, MIDI_CC, 25, 0), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_1_OFF);
		// function 2
		put(new MidiStroke(2, 0, MIDI_CC, 26, 127), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_2_ON);
		put(new MidiStroke(2, 0, MIDI_CC, 26, 0), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_2_OFF);
		// function 3
		put(new MidiStroke(2, 0, MIDI_CC, 27, 127), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_3_ON);
		put(new MidiStroke(2, 0, MIDI_CC, 27, 0), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_3_OFF);
		// function 4
		put(new MidiStroke(2, 0, MIDI_CC, 28, 127), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_4_ON);
		put(new MidiStroke(2, 0, MIDI_CC, 28, 0), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_4_OFF);
		// function 5
		put(new MidiStroke(2, 0, MIDI_CC, 29, 127), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_5_ON);
		put(new MidiStroke(2, 0, MIDI_CC, 29, 0), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_5_OFF);
		// function 6
		put(new MidiStroke(2, 0, MIDI_CC, 30, 127), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_6_ON);
		put(new MidiStroke(2, 0, MIDI_CC, 30, 0), HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_6_OFF);
		
		// monitor
		put(new MidiStroke(1, 0, MIDI_CC, 20), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		put(new MidiStroke(2, 0, MIDI_CC, 24), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		
		
		
		// Read once per build, so a later change to this option reaches CC 41 only through
		// preferenceChange and a rebuild. When on, CC 41 fires Auto-DJ-and-next; when off, it
		// toggles vinyl/CD mode.
		boolean useScratchButtonForAutoDJ = MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ();
		// Scratch button
		MidiStroke scratchStroke = new MidiStroke(0, MIDI_CC, 41);
		if (useScratchButtonForAutoDJ)
			put(scratchStroke, ActionNames.ACTION_MIXER_AUTODJ_AND_NEXT);
		else
			put(scratchStroke, ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
		// select previous row
		put(new MidiStroke(0, MIDI_CC, 42), ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		// select next row
		put(new MidiStroke(0, MIDI_CC, 43), ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		// focus table
		put(new MidiStroke(0, MIDI_CC, 45), ActionNames.ACTION_GUI_SET_FOCUS_TO_FATABLE);
		// focus tree
		put(new MidiStroke(0, MIDI_CC, 44), ActionNames.ACTION_GUI_SET_FOCUS_TO_FATREE);

		// Cue Mic
		put(new MidiStroke(0, MIDI_CC, 46), ActionNames.ACTION_MIXER_TALKOVER_MANUAL);
	}

	
	/**
	 * One key is matched by a literal string and the other by the constant on
	 * MidiPreferences_HerculesConsole. Renaming the scratch-button key in the preferences would
	 * also mean changing the literal here. Other preferences, such as the jogwheel offsets, leave
	 * the map unchanged.
	 */
	@Override
	public void preferenceChange(PreferenceChangeEvent event) {
		// The scratch-button and pitch/volume swap keys cause a rebuild. The rebuild re-reads
		// every preference-dependent entry.
		if (event.getKey().equals("use_scratch_button_for_autodj")
				|| event.getKey().equals(MidiPreferences_HerculesConsole.SWAP_PITCH_VOLUME)) {
			createDefaultMap();
		}
	}
}
