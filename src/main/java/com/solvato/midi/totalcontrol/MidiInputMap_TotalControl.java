/*
 * Builds the table from incoming controller strokes (note-on and control-change messages) to
 * action names and keeps it in line with the Total Control preferences. The constructor registers
 * the instance as a listener on the shared preference singleton. createDefaultMap fills a fresh
 * HashMap from fixed assignments plus a few choices read from the preferences, and
 * preferenceChange calls createDefaultMap again for the keys that feed those choices.
 */
package com.solvato.midi.totalcontrol;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

/**
 * Maps controller strokes to action names. The map is rebuilt when the auto-DJ, crossfader or
 * pitch button mode preference changes.
 */
public class MidiInputMap_TotalControl extends AbstractMidiKeymap implements PreferenceChangeListener {

	/**
	 * Loaded lazily through getPrefs; createDefaultMap reads the singleton directly, so both refer
	 * to the same object.
	 */
	private MidiPreferences_TotalControl prefs;
	
	/**
	 * Returns the cached singleton and fetches it on the first call, which the constructor makes.
	 */
	public MidiPreferences_TotalControl getPrefs() {
		if (prefs == null)
			prefs = MidiPreferences_TotalControl.getInstance();
		return prefs;
	}
	
	
	public MidiInputMap_TotalControl(String deviceUID) {
		super(deviceUID);
		// The listener is registered once per map instance. Only a few preference changes lead to
		// a rebuild.
		getPrefs().addPreferencesChangeListener(this);
	}

	
	@Override
	protected void createDefaultMap() {
		
		// The method assigns a new HashMap instead of clearing the old one, so each rebuild starts
		// empty and holds only what this method puts.
		map = new HashMap<MidiStroke, String>();
		MidiStroke key;

		
		// Most controls appear twice, once with a leading 1 and once with a leading 2 in the
		// MidiStroke arguments, and each pair maps to the same action; for example, note 67 and
		// note 76 both map to ACTION_SP_PLAY.
		put(new MidiStroke(1,0,MIDI_NOTE_ON,67), ActionNames.ACTION_SP_PLAY);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,76), ActionNames.ACTION_SP_PLAY);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,51), ActionNames.ACTION_SP_CUE);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,60), ActionNames.ACTION_SP_CUE);
		put(new MidiStroke(1,0,MIDI_CC,11), ActionNames.ACTION_SP_PITCH_FADER);
		put(new MidiStroke(2,0,MIDI_CC,12), ActionNames.ACTION_SP_PITCH_FADER);
		// These four pitch value entries are the starting point for the pitch buttons; the mode
		// switches below put the same strokes again with the action of the current mode.
		put(new MidiStroke(1,0,MIDI_NOTE_ON,66), ActionNames.ACTION_SP_PITCH_VALUE_UP);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,70), ActionNames.ACTION_SP_PITCH_VALUE_UP);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,65), ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,69), ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
		
		// This choice is read again on every rebuild, which is why CONTROL_AUTO_DJ is one of the
		// keys preferenceChange reacts to.
		key =  new MidiStroke(0,MIDI_NOTE_ON,72);
		if (MidiPreferences_TotalControl.getInstance().isControlAutoDJ())
			put(key, ActionNames.ACTION_MIXER_AUTODJ_AND_NEXT);
		else
			put(key, ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
		
		
		// The pitch buttons are remapped according to the configured pitch button mode
		int pitchButtonMode = MidiPreferences_TotalControl.getInstance().getPitchButtonMode();
		
		// Two down strokes and two up strokes each get the action of the current mode. For
		// example, mode 2 maps the down strokes to ACTION_SP_SEARCH_BACKWARD and the up strokes to
		// ACTION_SP_SEARCH_FORWARD, and mode 3 gives loop range decrease and loop activate. A mode
		// outside 0 to 3 reaches the default branches, which put nothing, so the pitch value
		// entries from above stay in place.
		key = new MidiStroke(1,0,MIDI_NOTE_ON,65);
		switch (pitchButtonMode) {
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_PITCH_BEND:
			put(key, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
			break;
			
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_PITCH_VALUE:
			put(key, ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
			break;
			
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_SEARCH:
			put(key, ActionNames.ACTION_SP_SEARCH_BACKWARD);
			break;
			
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_LOOP:
			put(key, ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
			break;
			
		default:
			break;
		} 
		
		key = new MidiStroke(2,0,MIDI_NOTE_ON,69);
		switch (pitchButtonMode) {
		// The literal 0 equals PITCH_BUTTON_MODE_PITCH_BEND, so this switch behaves like the other
		// three.
		case 0:
			put(key, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
			break;
			
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_PITCH_VALUE:
			put(key, ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
			break;
			
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_SEARCH:
			put(key, ActionNames.ACTION_SP_SEARCH_BACKWARD);
			break;
			
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_LOOP:
			put(key, ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
			break;
			
		default:
			break;
		} 
		
		key = new MidiStroke(1,0,MIDI_NOTE_ON,66);
		switch (pitchButtonMode) {
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_PITCH_BEND:
			put(key, ActionNames.ACTION_SP_PITCH_BEND_UP);
			break;
			
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_PITCH_VALUE:
			put(key, ActionNames.ACTION_SP_PITCH_VALUE_UP);
			break;
			
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_SEARCH:
			put(key, ActionNames.ACTION_SP_SEARCH_FORWARD);
			break;
			
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_LOOP:
			put(key, ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
			break;
			
		default:
			break;
		} 
		
		key = new MidiStroke(2,0,MIDI_NOTE_ON,70);
		switch (pitchButtonMode) {
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_PITCH_BEND:
			put(key, ActionNames.ACTION_SP_PITCH_BEND_UP);
			break;
			
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_PITCH_VALUE:
			put(key, ActionNames.ACTION_SP_PITCH_VALUE_UP);
			break;
			
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_SEARCH:
			put(key, ActionNames.ACTION_SP_SEARCH_FORWARD);
			break;
			
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_LOOP:
			put(key, ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
			break;
			
		default:
			break;
		} 
		
		
				
		put(new MidiStroke(1,0,MIDI_NOTE_ON,73), ActionNames.ACTION_SP_SET_LOOP_IN);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,77), ActionNames.ACTION_SP_SET_LOOP_IN);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,74), ActionNames.ACTION_SP_SET_LOOP_OUT);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,78), ActionNames.ACTION_SP_SET_LOOP_OUT);

		put(new MidiStroke(1,0,MIDI_NOTE_ON,64), ActionNames.ACTION_SP_SYNC_BPM);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,71), ActionNames.ACTION_SP_SYNC_BPM);
		
		
		put(new MidiStroke(0,MIDI_CC,22), ActionNames.ACTION_MIXER_PFL_MIX);
		
		put(new MidiStroke(1,0,MIDI_CC,20), ActionNames.ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(2,0,MIDI_CC,21), ActionNames.ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,83), ActionNames.ACTION_MIXER_EQ_LOW_KILL);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,84), ActionNames.ACTION_MIXER_EQ_LOW_KILL);
		put(new MidiStroke(1,0,MIDI_CC,18), ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(2,0,MIDI_CC,19), ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,85), ActionNames.ACTION_MIXER_EQ_MID_KILL);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,81), ActionNames.ACTION_MIXER_EQ_MID_KILL);
		put(new MidiStroke(1,0,MIDI_CC,16), ActionNames.ACTION_MIXER_EQ_HIGH);
		put(new MidiStroke(2,0,MIDI_CC,17), ActionNames.ACTION_MIXER_EQ_HIGH);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,80), ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,82), ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
		
		put(new MidiStroke(1,0,MIDI_CC,8), ActionNames.ACTION_MIXER_VOLUME);
		put(new MidiStroke(2,0,MIDI_CC,9), ActionNames.ACTION_MIXER_VOLUME);
		
		// With the crossfader disabled, this stroke gets no entry at all, and because the map was
		// rebuilt from empty, it does not keep an older crossfader mapping either.
		if (!MidiPreferences_TotalControl.getInstance().isDisableCrossfader())
			put(new MidiStroke(0,MIDI_CC,10), ActionNames.ACTION_MIXER_CROSSFADER);
		
		// The jogwheel entries are put regardless of the disable_jogwheels preference; this method
		// does not read that key.
		put(new MidiStroke(1,0,MIDI_CC,25), ActionNames.ACTION_SP_JOGWHEEL);
		put(new MidiStroke(2,0,MIDI_CC,24), ActionNames.ACTION_SP_JOGWHEEL);
		
		put(new MidiStroke(1,0,MIDI_CC,13), ActionNames.ACTION_MIXER_GAIN); 		
		put(new MidiStroke(2,0,MIDI_CC,14), ActionNames.ACTION_MIXER_GAIN); 		
		
		// Knobs
		put(new MidiStroke(1,0,MIDI_CC,0), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		put(new MidiStroke(1,0,MIDI_CC,1), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		put(new MidiStroke(1,0,MIDI_CC,2), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
		// Buttons
		put(new MidiStroke(1,0,MIDI_NOTE_ON,49), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,50), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put(new MidiStroke(1,0,MIDI_NOTE_ON,57), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

		// Knobs
		put(new MidiStroke(2,0,MIDI_CC,4), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		put(new MidiStroke(2,0,MIDI_CC,5), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		put(new MidiStroke(2,0,MIDI_CC,6), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
		// Buttons
		put(new MidiStroke(2,0,MIDI_NOTE_ON,53), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,54), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,61), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
		
		put(new MidiStroke(0,MIDI_NOTE_ON,4), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
		put(new MidiStroke(0,MIDI_NOTE_ON,10), ActionNames.ACTION_MIDI_CHANGE_CONSOLE_MODE);
		
		put(new MidiStroke(1,0,MIDI_NOTE_ON,56), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,63), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		
		put(new MidiStroke(0,MIDI_CC,23), ActionNames.ACTION_MIXER_MASTER_VOLUME);
		
		
		put(new MidiStroke(0,MIDI_CC,26), ActionNames.ACTION_PL_SCROLL);
		put(new MidiStroke(0,MIDI_NOTE_ON,79), ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);
		
		
		put(new MidiStroke(1,0,MIDI_NOTE_ON,75), ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,52), ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2);
		
		
		// The MONITOR button
		put(new MidiStroke(1,0,MIDI_NOTE_ON,48), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		put(new MidiStroke(2,0,MIDI_NOTE_ON,55), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		
		
	}
	
	/**
	 * Any other key, such as soundplayer_for_load, leaves the current map untouched.
	 */
	@Override
	public void preferenceChange(PreferenceChangeEvent evt) {
		// A change to disable_jogwheels does not rebuild the map here.
		if (evt.getKey().equals(MidiPreferences_TotalControl.CONTROL_AUTO_DJ) ||
			evt.getKey().equals(MidiPreferences_TotalControl.DISABLE_CROSSFADER) ||
			evt.getKey().equals(MidiPreferences_TotalControl.PITCH_BUTTON_MODE)) {
			// The rebuild reads the new values from the preference singleton, not from the event.
			createDefaultMap();
		}
	}
	
	
}
