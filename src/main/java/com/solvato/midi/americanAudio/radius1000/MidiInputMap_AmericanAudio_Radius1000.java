/*
 * Builds the table that maps Radius 1000 MIDI messages to player and mixer action names, and
 * rebuilds it whenever a preference changes. For each of the two decks, createDefaultMap registers
 * fixed buttons. It also registers groups whose actions depend on stored modes: the pitch button
 * mode, the sample cue mode and the per-deck effects mode. The constructor registers the instance
 * as a preference listener, so preferenceChange re-runs createDefaultMap against the current
 * preference values.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

/**
 * This class defines the American Audio Radius 1000 Solvato Input Map and standard Mappings
 */
public class MidiInputMap_AmericanAudio_Radius1000 extends AbstractMidiKeymap implements PreferenceChangeListener{
	
	/**
	 * The shared preferences singleton, which supplies the mode values the map depends on.
	 */
	private MidiPreferences_AmericanAudio_Radius1000 prefs = MidiPreferences_AmericanAudio_Radius1000.getInstance();
	
	public MidiInputMap_AmericanAudio_Radius1000(String deviceUmid){
		super(deviceUmid);
		getPrefs().addPreferencesChangeListener(this);
	}
	
	/**
	 * Fetches the singleton lazily while prefs is still null. Java runs field initializers only
	 * after the superclass constructor returns, so if that constructor calls createDefaultMap, the
	 * field is not yet set. Going through getPrefs covers that case.
	 */
	public MidiPreferences_AmericanAudio_Radius1000 getPrefs(){
		if (prefs==null){
			prefs = MidiPreferences_AmericanAudio_Radius1000.getInstance();
		}
		return prefs;	
	}

	@Override
	protected void createDefaultMap() {
		// Fills prefs before this.prefs is read for the sample cue and effects modes below.
		getPrefs();
		
		// A fresh map on each call, so a rebuild after a mode change drops the previous mode's
		// mappings instead of keeping them beside the new ones.
		map = new HashMap<>();
		MidiStroke stroke;
		
		for (int id=1;id<=2;id++){
			// Deck id 1 uses pId 0 and id 2 uses pId 1, and both go into every stroke, so each
			// deck's messages resolve to their own player.
			int pId = (id==1)?0:1;

			/**
			 * Play & Direct Play 
			 */
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 42, 127);
			put(stroke, ActionNames.ACTION_SP_PLAY);
			
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 36, 127);
			put(stroke, ActionNames.ACTION_SP_DIRECT_PLAY);
			
			/**
			 * Cue
			 */
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 48,127);
			put(stroke, ActionNames.ACTION_SP_CUE);
			
			/**
			 * Loop
			 */
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 11,127);
			put(stroke, ActionNames.ACTION_SP_SET_LOOP_IN);
			
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 5,127);
			put(stroke, ActionNames.ACTION_SP_SET_LOOP_OUT);
			
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 2,127);
			put(stroke, ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
			
			/**
			 * Search Button
			 */
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 17);
			put(stroke, ActionNames.ACTION_SP_SEARCH_BACKWARD);
			
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 35);
			put(stroke, ActionNames.ACTION_SP_SEARCH_FORWARD);
			
			/**
			 * Track Select
			 */
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 41,127);
			put(stroke, ActionNames.ACTION_SP_TRACK_BACKWARD);
			
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 29,127);
			put(stroke, ActionNames.ACTION_SP_TRACK_FORWARD);
			
			/**
			 * Vinyl / CD Mode switch
			 */
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 30,127);
			put(stroke, ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
			
			/**
			 * Jogwheel
			 */
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 38,127);
			// Note 38 is split by value: 127 maps to jogwheel touch on and 0 maps to touch off.
			put( stroke, ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON );
			
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 38,0);
			put( stroke, ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF );

			stroke = new MidiStroke(id, pId, MIDI_CC, 53);
			put( stroke, ActionNames.ACTION_SP_JOGWHEEL);
						
			
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 24);
			put(stroke, ActionNames.ACTION_MIXER_AUTODJ_AND_NEXT);
			
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 18);
			put(stroke, ActionNames.ACTION_SP_SYNC_BPM);
			
			/**
			 * Pitch modes
			 */
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 6);
			put(stroke, ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
			
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 12);
			put(stroke, AmericanAudioRadius1000_MidiActions.ACTION_SP_PITCH_RANGE);
			
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 1);
			put(stroke, AmericanAudioRadius1000_MidiActions.ACTION_SWITCH_PITCHBEND_PITCHVALUE);						
			
			
			// pitch button mode: 0 pitch bend, 1 pitch value, 2 search
			int pitch_button_mode = MidiPreferences_AmericanAudio_Radius1000.getInstance().getPitchButtonMode();
			// Notes 7 and 13 form a down/up pair whose actions follow the pitch button mode read
			// above. For example, mode 1 maps 7 to pitch value down and 13 to pitch value up. A
			// mode outside 0 to 2 leaves both notes unmapped.
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 7);
			switch (pitch_button_mode){
			case 0:
				put(stroke, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
				break;
			case 1:
				put(stroke, ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
				break;
			case 2:
				put(stroke, ActionNames.ACTION_SP_SEARCH_BACKWARD);
				break;
			}
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 13);
			switch (pitch_button_mode){
			case 0:
				put(stroke, ActionNames.ACTION_SP_PITCH_BEND_UP);
				break;
			case 1:
				put(stroke, ActionNames.ACTION_SP_PITCH_VALUE_UP);
				break;
			case 2:
				put(stroke, ActionNames.ACTION_SP_SEARCH_FORWARD);
				break;
			}
			
						
			
			/**
			 * Pitch Fader
			 */			
			stroke = new MidiStroke(pId, MIDI_PITCH_BEND);
			// The pitch bend stroke receives the deck id through setPlayerID rather than through
			// its constructor.
			stroke.setPlayerID(id);
			put(stroke, ActionNames.ACTION_SP_PITCH_FADER);
			
			/**
			 * Sample Cue Mode Switch
			 */
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 40);
			put(stroke, AmericanAudioRadius1000_MidiActions.ACTION_SWITCH_SAMPLE_CUE_MODE);
			
			// sample cue mode: 0 sample player slots, 1 cue points
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 22);
			MidiStroke strokeSlot2 = new MidiStroke(id, pId, MIDI_NOTE_ON, 16);
			MidiStroke strokeSlot3 = new MidiStroke(id, pId, MIDI_NOTE_ON, 10);
			// Notes 22, 16 and 10 trigger sample slots 1 to 3 in mode 0, or load cue points 1 to 3
			// in mode 1. Any other value leaves all three unmapped.
			switch (this.prefs.getSampleCueMode()){
			case 0:
				put(stroke, ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
				put(strokeSlot2, ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
				put(strokeSlot3, ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
				break;
			case 1:
				put(stroke, AmericanAudioRadius1000_MidiActions.ACTION_SP_LOAD_CUEPOINT_1);
				put(strokeSlot2, AmericanAudioRadius1000_MidiActions.ACTION_SP_LOAD_CUEPOINT_2);
				put(strokeSlot3, AmericanAudioRadius1000_MidiActions.ACTION_SP_LOAD_CUEPOINT_3);
				break;				
			}
			/**
			 * Effects Mode Switch
			 */
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 45);
			// Notes 45, 39 and 3 all map to the same effects mode switch action.
			put(stroke, AmericanAudioRadius1000_MidiActions.ACTION_SWITCH_EFFECTS_MODE);
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 39);
			put(stroke, AmericanAudioRadius1000_MidiActions.ACTION_SWITCH_EFFECTS_MODE);
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 3);
			put(stroke, AmericanAudioRadius1000_MidiActions.ACTION_SWITCH_EFFECTS_MODE);

			/**
			 * 3 Modes of effects knob
			 */
			MidiStroke effectsKnobStroke = new MidiStroke(id, pId, MIDI_CC, 60);
			MidiStroke effectsOnOffStroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 43);
			
			// Read per deck, so each deck's knob (CC 60) and on/off button (note 43) can drive a
			// different effect. For example, mode 2 on deck 1 maps them to resonance and resonance
			// on/off. Modes outside 0 to 2 leave both unmapped.
			int effectsMode = this.prefs.getEffectsMode( id ); 
			
			// effects mode: 0 cutoff, 1 flanger, 2 resonance
			switch (effectsMode){
			case 0:
				put(effectsKnobStroke, ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
				put(effectsOnOffStroke, ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
				break;
			case 1:
				put(effectsKnobStroke, ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
				put(effectsOnOffStroke, ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
				break;
			case 2:
				put(effectsKnobStroke, ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
				put(effectsOnOffStroke, ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
				break;
			}			
		
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 25, 127);
			
			stroke = new MidiStroke(id, pId, MIDI_CC, 54);
			// CC 54 changes focus, while CC 56 below changes the row inside the focused component.
			put(stroke, ActionNames.ACTION_CHANGE_FOCUS);
			
			
			/**
			 * Tracklist / Tree Browsing
			 */
			stroke = new MidiStroke(id, pId, MIDI_NOTE_ON, 31, 127);
			stroke = new MidiStroke(id, pId, MIDI_CC, 56);
			// Together with the focus change on CC 54, this lets the controller browse the track
			// list and tree.
			put(stroke, ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
		}
	}
	
	/**
	 * A preference has changed, rebuild the map
	 */
	@Override
	public void preferenceChange(PreferenceChangeEvent event) {
		//Update the keymap
		createDefaultMap();
	}
}
