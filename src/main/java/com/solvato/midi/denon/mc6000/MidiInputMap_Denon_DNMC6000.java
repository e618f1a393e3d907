/*
 * Builds the default table that turns MC6000 MIDI messages into named player, mixer, sampler and
 * navigation actions, with one put call per stroke. Deck controls come in pairs: deck 1 strokes
 * start with 1, 0 and deck 2 strokes with 2, 2, mostly on the same note number, while strokes
 * starting with -1 serve controls shared by both decks. Two groups depend on preferences read
 * while the map is built: the crossfaders on the MC6000 flag and the jogwheels on the general
 * Denon flag.
 */
package com.solvato.midi.denon.mc6000;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.denon.Denon_MidiActions;
import com.solvato.midi.denon.MidiPreferences_Denon;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_Denon_DNMC6000 extends AbstractMidiKeymap {

	public MidiInputMap_Denon_DNMC6000(String propertyName) {

		super(propertyName);
	}


	@Override
	protected void createDefaultMap() {

		// A fresh map is assigned on each call, so anything put by an earlier build is dropped.
		map = new HashMap<>();

		// Note 67 from deck 1 or deck 2 fires play for that deck, which is told apart only by the
		// leading values of the stroke.
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,67), ActionNames.ACTION_SP_PLAY);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,67), ActionNames.ACTION_SP_PLAY);
		
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,66), ActionNames.ACTION_SP_CUE);		
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,66), ActionNames.ACTION_SP_CUE);

		// Note 6 switches between pitch and time handling, and note 107 syncs the BPM.
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,6), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,6), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
				
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,107), ActionNames.ACTION_SP_SYNC_BPM);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,107), ActionNames.ACTION_SP_SYNC_BPM);	
		
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,29), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,29), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);

		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,55), ActionNames.ACTION_SP_SET_LOOP_IN);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,55), ActionNames.ACTION_SP_SET_LOOP_IN);

		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,57), ActionNames.ACTION_SP_SET_LOOP_OUT);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,57), ActionNames.ACTION_SP_SET_LOOP_OUT);
		
		// On each deck note 106 raises and note 105 lowers the loop range.
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,106), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,105), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,106), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,105), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);

		
		// Pitch faders of both decks
		MidiStroke stroke = new MidiStroke(0, MIDI_PITCH_BEND);
		// Pitch-bend strokes take only a first value and a message type, so the deck is set
		// afterwards with setPlayerID; their first value, 0 for player 1 and 2 for player 2,
		// matches the second value of each deck's note strokes.
		stroke.setPlayerID(1);
		put(stroke, ActionNames.ACTION_SP_PITCH_FADER);		
		
		stroke = new MidiStroke(2, MIDI_PITCH_BEND);
		stroke.setPlayerID(2);
		put(stroke, ActionNames.ACTION_SP_PITCH_FADER);
		
		// Note On and Note Off both map to the same bend action, so it fires on the press and
		// again on the release of notes 12 and 13.
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,12), ActionNames.ACTION_SP_PITCH_BEND_UP);
		put( new MidiStroke(1, 0, MIDI_NOTE_OFF ,12), ActionNames.ACTION_SP_PITCH_BEND_UP);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,12), ActionNames.ACTION_SP_PITCH_BEND_UP);
		put( new MidiStroke(2, 2, MIDI_NOTE_OFF ,12), ActionNames.ACTION_SP_PITCH_BEND_UP);
		
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,13), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put( new MidiStroke(1, 0, MIDI_NOTE_OFF ,13), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,13), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put( new MidiStroke(2, 2, MIDI_NOTE_OFF ,13), ActionNames.ACTION_SP_PITCH_BEND_DOWN);

		// Hot cues 1 to 4 sit on notes 23, 24, 25 and 32, since note 26 is taken by the
		// cue/sampler switch below.
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,23), Denon_MidiActions.ACTION_SP_CUEPOINT_1);
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,24), Denon_MidiActions.ACTION_SP_CUEPOINT_2);
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,25), Denon_MidiActions.ACTION_SP_CUEPOINT_3);
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,32), Denon_MidiActions.ACTION_SP_CUEPOINT_4);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,23), Denon_MidiActions.ACTION_SP_CUEPOINT_1);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,24), Denon_MidiActions.ACTION_SP_CUEPOINT_2);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,25), Denon_MidiActions.ACTION_SP_CUEPOINT_3);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,32), Denon_MidiActions.ACTION_SP_CUEPOINT_4);

		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,26), Denon_MidiActions.ACTION_SWITCH_CUE_SAMPLER);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,26), Denon_MidiActions.ACTION_SWITCH_CUE_SAMPLER);

		// Unlike most deck buttons, shift uses a different note per deck, 96 on deck 1 and 97 on
		// deck 2, and the release is mapped as well as the press.
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,96), Denon_MidiActions.ACTION_SP_SHIFT);
		put( new MidiStroke(1, 0, MIDI_NOTE_OFF ,96), Denon_MidiActions.ACTION_SP_SHIFT);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,97), Denon_MidiActions.ACTION_SP_SHIFT);
		put( new MidiStroke(2, 2, MIDI_NOTE_OFF ,97), Denon_MidiActions.ACTION_SP_SHIFT);

		/** Use Note On and Note OFF for toggle buttons */
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,33, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
		// A fifth value splits one pad into two actions: Note On with 64 selects ON and Note Off
		// with 0 selects OFF, so pressing then releasing note 33 on deck 1 fires SLOT1_ON and then
		// SLOT1_OFF.
		put( new MidiStroke(1, 0, MIDI_NOTE_OFF ,33, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF);

		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,34, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
		put( new MidiStroke(1, 0, MIDI_NOTE_OFF ,34, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF);

		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,35, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
		put( new MidiStroke(1, 0, MIDI_NOTE_OFF ,35, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF);
		
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,36, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);
		put( new MidiStroke(1, 0, MIDI_NOTE_OFF ,36, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF);

		/** Use Note On and Note OFF for toggle buttons */
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,33, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON);
		// Deck 2 pads reuse notes 33 to 36 but drive sampler slots 9 to 12 instead of 1 to 4.
		put( new MidiStroke(2, 2, MIDI_NOTE_OFF ,33, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF);

		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,34, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON);
		put( new MidiStroke(2, 2, MIDI_NOTE_OFF ,34, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF);

		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,35, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON);
		put( new MidiStroke(2, 2, MIDI_NOTE_OFF ,35, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT11_OFF);
		
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,36, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON);
		put( new MidiStroke(2, 2, MIDI_NOTE_OFF ,36, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT12_OFF);

		// Control changes 93 and 94 set the sampler and preview player volumes.
		put( new MidiStroke(1, 0, MIDI_CC, 93), ActionNames.ACTION_SAMPLEPLAYER_VOLUME);	
		put( new MidiStroke(1, 0, MIDI_CC, 94), ActionNames.ACTION_PL_PREVIEWPLAYER_VOLUME);

		// Mixer effects
		put( new MidiStroke(1, 0, MIDI_CC, 85), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		put( new MidiStroke(1, 0, MIDI_CC, 86), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		put( new MidiStroke(1, 0, MIDI_CC, 87), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
		put( new MidiStroke(1, 0, MIDI_NOTE_ON, 21), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		put( new MidiStroke(1, 0, MIDI_NOTE_ON, 18), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put( new MidiStroke(1, 0, MIDI_NOTE_ON, 19), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

		// Deck 2 mixer strokes start with 2, 0 rather than 2, 2 and use their own numbers: effect
		// knobs 89 to 91 and switches 85, 82 and 83, against knobs 85 to 87 and switches 21, 18
		// and 19 on deck 1.
		put( new MidiStroke(2, 0, MIDI_CC, 89), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		put( new MidiStroke(2, 0, MIDI_CC, 90), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		put( new MidiStroke(2, 0, MIDI_CC, 91), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
		put( new MidiStroke(2, 0, MIDI_NOTE_ON, 85), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		put( new MidiStroke(2, 0, MIDI_NOTE_ON, 82), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put( new MidiStroke(2, 0, MIDI_NOTE_ON, 83), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
		  
		// Gain and the high, mid and low EQ run on control changes 7 to 10 for deck 1 and 12 to 15
		// for deck 2.
		put( new MidiStroke(1, 0, MIDI_CC, 7), ActionNames.ACTION_MIXER_GAIN);
		put( new MidiStroke(1, 0, MIDI_CC, 8), ActionNames.ACTION_MIXER_EQ_HIGH);
		put( new MidiStroke(1, 0, MIDI_CC, 9), ActionNames.ACTION_MIXER_EQ_MID);
		put( new MidiStroke(1, 0, MIDI_CC, 10), ActionNames.ACTION_MIXER_EQ_LOW);
		
		put( new MidiStroke(2, 0, MIDI_CC, 12), ActionNames.ACTION_MIXER_GAIN);
		put( new MidiStroke(2, 0, MIDI_CC, 13), ActionNames.ACTION_MIXER_EQ_HIGH);
		put( new MidiStroke(2, 0, MIDI_CC, 14), ActionNames.ACTION_MIXER_EQ_MID);
		put( new MidiStroke(2, 0, MIDI_CC, 15), ActionNames.ACTION_MIXER_EQ_LOW);
		
		// Monitor buttons are note 2 on deck 1 and note 5 on deck 2, and channel volume below is
		// control 11 and 16.
		put( new MidiStroke(1, 0, MIDI_NOTE_ON, 2), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		put( new MidiStroke(2, 0, MIDI_NOTE_ON, 5), ActionNames.ACTION_MIXER_MONITOR_ONOFF);

		put( new MidiStroke(1, 0, MIDI_CC, 11), ActionNames.ACTION_MIXER_VOLUME);
		put( new MidiStroke(2, 0, MIDI_CC, 16), ActionNames.ACTION_MIXER_VOLUME);
	
		
		// Crossfaders, unless disabled in the preferences
		if(MidiPreferences_DenonMC6000.getInstance().isDisableCrossfafer() == false) {
			// The flag is read only while the map is built, so a later change is seen only when
			// createDefaultMap runs again; control 22 drives the audio crossfader and 23 the video
			// one, and both are left out together.
			put( new MidiStroke(-1, 0, MIDI_CC, 22), ActionNames.ACTION_MIXER_CROSSFADER);
			put( new MidiStroke(-1, 0, MIDI_CC, 23), ActionNames.ACTION_VIDEO_CROSSFADER);
		}

		// Master volume is mapped whatever the crossfader flag says.
		put( new MidiStroke(-1, 0, MIDI_CC, 25), ActionNames.ACTION_MIXER_MASTER_VOLUME);

		// Search forward and backward for both decks
		
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,17), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		// Release is mapped as well as press, so the search action gets both edges of note 17
		// backward and note 16 forward.
		put( new MidiStroke(1, 0, MIDI_NOTE_OFF ,17), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,17), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		put( new MidiStroke(2, 2, MIDI_NOTE_OFF ,17), ActionNames.ACTION_SP_SEARCH_BACKWARD);

		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,16), ActionNames.ACTION_SP_SEARCH_FORWARD);
		put( new MidiStroke(1, 0, MIDI_NOTE_OFF ,16), ActionNames.ACTION_SP_SEARCH_FORWARD);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,16), ActionNames.ACTION_SP_SEARCH_FORWARD);
		put( new MidiStroke(2, 2, MIDI_NOTE_OFF ,16), ActionNames.ACTION_SP_SEARCH_FORWARD);

		// Jogwheels, unless disabled in the preferences
		if(MidiPreferences_Denon.getInstance().isDisableJogwheels() == false) {
			// This flag comes from MidiPreferences_Denon, not the MC6000 preferences, and is
			// likewise read only at build time; control change 81 carries wheel turns, while Note
			// On and Note Off 81 report touch and release.
			put( new MidiStroke(1, 0, MIDI_CC, 81), ActionNames.ACTION_SP_JOGWHEEL);
			put( new MidiStroke(1, 0, MIDI_NOTE_ON, 81), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
			put( new MidiStroke(1, 0, MIDI_NOTE_OFF, 81), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);

			put( new MidiStroke(2, 2, MIDI_CC, 81), ActionNames.ACTION_SP_JOGWHEEL);
			put( new MidiStroke(2, 2, MIDI_NOTE_ON, 81), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
			put( new MidiStroke(2, 2, MIDI_NOTE_OFF, 81), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		}

		// GUI navigation
		
		put( new MidiStroke(-1, 0, MIDI_NOTE_ON, 48), ActionNames.ACTION_FOCUS_PREVIOUS);
		// Notes 48 and 41 move focus to the previous and next component, with their releases
		// mapped too.
		put( new MidiStroke(-1, 0, MIDI_NOTE_ON, 41), ActionNames.ACTION_FOCUS_NEXT);
		put( new MidiStroke(-1, 0, MIDI_NOTE_OFF, 48), ActionNames.ACTION_FOCUS_PREVIOUS);
		put( new MidiStroke(-1, 0, MIDI_NOTE_OFF, 41), ActionNames.ACTION_FOCUS_NEXT);

		// Load uses note 98 on deck 1 and note 99 on deck 2, on both press and release.
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,98), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,99), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		
		put( new MidiStroke(1, 0, MIDI_NOTE_OFF ,98), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);	
		put( new MidiStroke(2, 2, MIDI_NOTE_OFF ,99), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);

		// Control change 84, shared by both decks, changes the row in the focused component, and
		// note 40 fires the knob action.
		put( new MidiStroke(-1, 0, MIDI_CC, 84), ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
		put( new MidiStroke(-1, 0, MIDI_NOTE_ON, 40), Denon_MidiActions.ACTION_KNOB);

		put( new MidiStroke(-1, 0, MIDI_NOTE_ON, 100), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);

		// Note 101 fires the recording start/stop action on both press and release.
		put( new MidiStroke(-1, 0, MIDI_NOTE_ON, 101), Denon_MidiActions.ACTION_MASTER_START_STOP_RECORDING);
		put( new MidiStroke(-1, 0, MIDI_NOTE_OFF, 101), Denon_MidiActions.ACTION_MASTER_START_STOP_RECORDING);
		
		put( new MidiStroke(-1, 0, MIDI_NOTE_ON, 28), ActionNames.ACTION_MIXER_AUTODJ);
		put( new MidiStroke(-1, 0, MIDI_NOTE_ON, 31), ActionNames.ACTION_MIXER_NEXT);

		// Notes 86 and 87 load or save loop ranges 1 and 2 on each deck.
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,86), ActionNames.ACTION_SP_LOAD_OR_SAVE_LOOPRANGE_1);
		put( new MidiStroke(1, 0, MIDI_NOTE_ON ,87), ActionNames.ACTION_SP_LOAD_OR_SAVE_LOOPRANGE_2);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,86), ActionNames.ACTION_SP_LOAD_OR_SAVE_LOOPRANGE_1);
		put( new MidiStroke(2, 2, MIDI_NOTE_ON ,87), ActionNames.ACTION_SP_LOAD_OR_SAVE_LOOPRANGE_2);
		
		// Note 76 reaches the move-selected-files action on both press and release.
		put( new MidiStroke(-1, 0, MIDI_NOTE_ON, 76), ActionNames.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST);
		put( new MidiStroke(-1, 0, MIDI_NOTE_OFF, 76), ActionNames.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST);
	}
}
