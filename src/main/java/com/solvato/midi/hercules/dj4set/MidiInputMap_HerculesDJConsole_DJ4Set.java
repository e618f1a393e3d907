/*
 * Builds the table that maps incoming console MIDI strokes to application action names, and keeps
 * that table in step with the jogwheel touch preference. createDefaultMap puts a fresh HashMap in
 * the map field and fills it. The constructor subscribes this keymap to the preferences singleton,
 * and preferenceChange reruns createDefaultMap when the touchable_jogwheel key changes, so the
 * jogwheel entries follow the current setting.
 */
package com.solvato.midi.hercules.dj4set;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_HerculesDJConsole_DJ4Set extends AbstractMidiKeymap
		implements PreferenceChangeListener {
	
	/**
	 * Registers with the shared preferences instance after the parent constructor has run. From
	 * then on the singleton holds a reference to this keymap and calls it back on each preference
	 * change.
	 */
	public MidiInputMap_HerculesDJConsole_DJ4Set(String deviceUmid) {
		super(deviceUmid);
		MidiPreferences_Hercules_DJ4Set.getInstance().addPreferencesChangeListener(this);
	}

	@Override
	protected void createDefaultMap() {
		// Assigning a new HashMap instead of clearing the old one means that a rebuild triggered
		// by preferenceChange drops every earlier entry, including the jogwheel entries from the
		// other preference branch.
		map = new HashMap<>();
		 
		// Most per-control actions are registered twice: once with leading argument 1 and once
		// with leading argument 2, each with its own note or controller number. For example, play
		// is note 14 under 1 and note 46 under 2.
		put(new MidiStroke(1,0,MIDI_NOTE_ON,14),ActionNames.ACTION_SP_PLAY);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,46),ActionNames.ACTION_SP_PLAY);
		
		put(new MidiStroke(1,0,MIDI_NOTE_ON,13),ActionNames.ACTION_SP_CUE);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,45),ActionNames.ACTION_SP_CUE);
		
		MidiStroke ms1 = new MidiStroke(1,0,MIDI_CC,3);
		MidiStroke ms2 = new MidiStroke(2,0,MIDI_CC,11);
		put(ms1,ActionNames.ACTION_MIXER_VOLUME);
		put(ms2,ActionNames.ACTION_MIXER_VOLUME);
		
		ms1 = new MidiStroke(1,0,MIDI_CC,5);
		ms2 = new MidiStroke(2,0,MIDI_CC,13);
		put(ms1,ActionNames.ACTION_SP_PITCH_FADER);
		put(ms2,ActionNames.ACTION_SP_PITCH_FADER);
		
		// Each pitch-bend button gets two entries, one with trailing value 127 and one with 0, and
		// both map to the same action, so the press stroke and the release stroke both reach it.
		MidiStroke ms3 = new MidiStroke(1,0,MIDI_NOTE_ON,30,127);
		MidiStroke ms4 = new MidiStroke(1,0,MIDI_NOTE_ON,30,0);
		MidiStroke ms5 = new MidiStroke(1,0,MIDI_NOTE_ON,29,127);
		MidiStroke ms6 = new MidiStroke(1,0,MIDI_NOTE_ON,29,0);
		put(ms3,ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(ms4,ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(ms5,ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(ms6,ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		
		ms3 = new MidiStroke(2,0,MIDI_NOTE_ON,68,127);
		ms4 = new MidiStroke(2,0,MIDI_NOTE_ON,68,0);
		ms5 = new MidiStroke(2,0,MIDI_NOTE_ON,67,127);
		ms6 = new MidiStroke(2,0,MIDI_NOTE_ON,67,0);
		put(ms3,ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(ms4,ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(ms5,ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(ms6,ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		
		put(new MidiStroke(1,0,MIDI_NOTE_ON,32),ActionNames.ACTION_SP_SEARCH_FORWARD);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,70),ActionNames.ACTION_SP_SEARCH_FORWARD);
		
		put(new MidiStroke(1,0,MIDI_NOTE_ON,31),ActionNames.ACTION_SP_SEARCH_BACKWARD);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,69),ActionNames.ACTION_SP_SEARCH_BACKWARD);
		
		put(new MidiStroke(1,0,MIDI_NOTE_ON,74),ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,75),ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		
		put(new MidiStroke(1,0,MIDI_CC,6),ActionNames.ACTION_MIXER_EQ_HIGH);
		put(new MidiStroke(2,0,MIDI_CC,14),ActionNames.ACTION_MIXER_EQ_HIGH);
		
		put(new MidiStroke(1,0,MIDI_CC,7),ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(2,0,MIDI_CC,15),ActionNames.ACTION_MIXER_EQ_MID);
		
		put(new MidiStroke(1,0,MIDI_CC,8),ActionNames.ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(2,0,MIDI_CC,16),ActionNames.ACTION_MIXER_EQ_LOW);
		
		// These strokes use the three-argument constructor without a leading 1 or 2, so each is
		// registered only once. Controllers 35 and 4 both drive the PFL mix.
		put(new MidiStroke(0,MIDI_CC,34), ActionNames.ACTION_MIXER_CROSSFADER);
		put(new MidiStroke(0,MIDI_CC,33), ActionNames.ACTION_MIXER_MASTER_VOLUME);
		put(new MidiStroke(0,MIDI_CC,35), ActionNames.ACTION_MIXER_PFL_MIX);
		put(new MidiStroke(0,MIDI_CC,4), ActionNames.ACTION_MIXER_PFL_MIX);

		// jogwheel mapping depends on whether the touch sensor is enabled
		if(MidiPreferences_Hercules_DJ4Set.getInstance().isTouchableJogwheel()){
			// With the touch sensor enabled, controllers 1 and 9 bend pitch instead of feeding the
			// plain jogwheel action. Note 26 or 58 with value 127 or 0 marks a touch on or off,
			// and controllers 36 and 37 remain plain jogwheel input.
			put(new MidiStroke(1,0,MIDI_CC,1),ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);
			put(new MidiStroke(2,0,MIDI_CC,9),ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);
			
			put(new MidiStroke(1,0,MIDI_NOTE_ON,26,127),ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
			put(new MidiStroke(1,0,MIDI_NOTE_ON,26,0),ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);

			put(new MidiStroke(2,0,MIDI_NOTE_ON,58,127),ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
			put(new MidiStroke(2,0,MIDI_NOTE_ON,58,0),ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
			
			put(new MidiStroke(1,0,MIDI_CC,36),ActionNames.ACTION_SP_JOGWHEEL);
			put(new MidiStroke(2,0,MIDI_CC,37),ActionNames.ACTION_SP_JOGWHEEL);

		} else {
			// Without touch, all four jogwheel controllers feed the plain jogwheel action, and
			// notes 26 and 58 are left unmapped.
			put(new MidiStroke(1,0,MIDI_CC,1),ActionNames.ACTION_SP_JOGWHEEL);
			put(new MidiStroke(2,0,MIDI_CC,9),ActionNames.ACTION_SP_JOGWHEEL);
			
			put(new MidiStroke(1,0,MIDI_CC,36),ActionNames.ACTION_SP_JOGWHEEL);
			put(new MidiStroke(2,0,MIDI_CC,37),ActionNames.ACTION_SP_JOGWHEEL);
		}
		
		put(new MidiStroke(1,0,MIDI_NOTE_ON,17),ActionNames.ACTION_SP_SYNC_BPM);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,49),ActionNames.ACTION_SP_SYNC_BPM);
		
		put(new MidiStroke(1,0,MIDI_NOTE_ON,7),ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,8),ActionNames.ACTION_SP_LOAD_CUEPOINT_2);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,9),ActionNames.ACTION_SP_LOAD_CUEPOINT_3);

		put(new MidiStroke(2,0,MIDI_NOTE_ON,39),ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,40),ActionNames.ACTION_SP_LOAD_CUEPOINT_2);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,41),ActionNames.ACTION_SP_LOAD_CUEPOINT_3);
		
		// Loop buttons are registered only with value 127, unlike the pitch-bend buttons, which
		// also map value 0.
		put(new MidiStroke(1,0,MIDI_NOTE_ON,1,127),ActionNames.ACTION_SP_SET_LOOP_IN);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,2,127),ActionNames.ACTION_SP_SET_LOOP_OUT);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,3,127),ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
		
		put(new MidiStroke(2,0,MIDI_NOTE_ON,33,127),ActionNames.ACTION_SP_SET_LOOP_IN);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,34,127),ActionNames.ACTION_SP_SET_LOOP_OUT);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,35,127),ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);

		put(new MidiStroke(1,0,MIDI_NOTE_ON,19),ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,20),ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,51),ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,52),ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		
		put(new MidiStroke(1,0,MIDI_NOTE_ON,15),ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,47),ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		
		// 4Set specific
		put(new MidiStroke(0,MIDI_NOTE_ON,61), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
		// Row selection, focus and auto-DJ entries are registered once each, with no 1/2 pair. The
		// single controller stroke, CC 2, maps to the change-focus action.
		put(new MidiStroke(0,MIDI_NOTE_ON,64), ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		put(new MidiStroke(0,MIDI_NOTE_ON,65), ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		put(new MidiStroke(0,MIDI_NOTE_ON,62), ActionNames.ACTION_GUI_SET_FOCUS_TO_FATABLE);
		put(new MidiStroke(0,MIDI_NOTE_ON,63), ActionNames.ACTION_GUI_SET_FOCUS_TO_FATREE);
		put(new MidiStroke(0,MIDI_NOTE_ON,60), ActionNames.ACTION_MIXER_AUTODJ_AND_NEXT);
		put(new MidiStroke(0,MIDI_CC,2), ActionNames.ACTION_CHANGE_FOCUS);
		
		// Talkover
		put(new MidiStroke(0,MIDI_NOTE_ON,83), ActionNames.ACTION_MIXER_TALKOVER_MANUAL);
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent evt) {
		// Only the touchable_jogwheel key triggers a rebuild, and other preference changes leave
		// the map as it is. The rebuild reads the new setting, so the jogwheel block switches
		// branch.
		if(evt.getKey().equals("touchable_jogwheel")){
			createDefaultMap();
		}
	}

}
