/*
 * Builds the default table that turns incoming MIDI strokes from a two-deck controller into
 * action-name strings. createDefaultMap overrides the keymap hook: it replaces the map field with
 * an empty HashMap, then registers every binding through putStroke. Deck controls appear twice,
 * with leading argument 1 next to the track-1 comments and 2 next to the track-2 ones, and both
 * copies bind the same action name. Shared controls such as the crossfader, the vinyl/CD switch
 * and the browse buttons use the shorter constructor without that argument. Pads with separate
 * press and release actions add a trailing value of 127 or 0.
 */
package com.solvato.midi.hercules.instinct;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_HerculesDJControlInstinct extends AbstractMidiKeymap {

	/**
	 * Only hands deviceUMID to AbstractMidiKeymap; this class adds no fields of its own.
	 */
	public MidiInputMap_HerculesDJControlInstinct(String deviceUMID) {
		super(deviceUMID);
	}

	/**
	 * Keys go into a HashMap, so MidiStroke's equals and hashCode decide matching, and strokes
	 * built from identical arguments count as one key.
	 */
	@Override
	protected void createDefaultMap() {

		// Assigning a fresh HashMap drops whatever bindings the field held before, so the
		// putStroke calls below make up the whole default table.
		map = new HashMap<MidiStroke, String>();

		// BUTTONS
		// tracks
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 22), ActionNames.ACTION_SP_PLAY); // Hercules
																						// DJ
																						// Control
																						// Instinct
																						// (track1
																						// play)
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 48), ActionNames.ACTION_SP_PLAY); // Hercules
																						// DJ
																						// Control
																						// Instinct
																						// (track2
																						// play)
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 21), ActionNames.ACTION_SP_CUE);
		// Every deck-2 note equals its deck-1 note plus 26: play 22 to 48, cue 21 to 47, load 25
		// to 51, sample pad 5 to 31, hot cue 13 to 39, jog touch 26 to 52.
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 47), ActionNames.ACTION_SP_CUE);

		// volume
		MidiStroke track1VolumeStroke = new MidiStroke(1, 0, MIDI_CC, 54);
		// Control-change numbers don't follow that offset: volume goes from 54 to 59 and the EQ
		// knobs from 55–57 to 60–62, both plus 5, while pitch (52/53) and the jog wheels (48/49,
		// 50/51) differ by only 1.
		MidiStroke track2VolumeStroke = new MidiStroke(2, 0, MIDI_CC, 59);
		putStroke(track1VolumeStroke, ActionNames.ACTION_MIXER_VOLUME);
		putStroke(track2VolumeStroke, ActionNames.ACTION_MIXER_VOLUME);

		// pitch
		MidiStroke button1 = new MidiStroke(1, 0, MIDI_CC, 52);
		// Pitch is bound to control-change numbers, so CC 53 here and the shared note 53 of the
		// vinyl/CD switch are different keys; they differ in the message-type argument.
		MidiStroke button2 = new MidiStroke(2, 0, MIDI_CC, 53);
		putStroke(button1, ActionNames.ACTION_SP_PITCH_INCREMENTAL);
		putStroke(button2, ActionNames.ACTION_SP_PITCH_INCREMENTAL);

		// pitch bend
		MidiStroke bendUpButton1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 18);
		// Bend up and bend down are two separate notes, 18 and 17, each bound to its own action
		// rather than one control carrying a direction.
		MidiStroke bendDownButton1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 17);
		putStroke(bendUpButton1, ActionNames.ACTION_SP_PITCH_BEND_UP);
		putStroke(bendDownButton1, ActionNames.ACTION_SP_PITCH_BEND_DOWN);

		MidiStroke bendUpButton2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 44);
		MidiStroke bendDownButton2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 43);
		putStroke(bendUpButton2, ActionNames.ACTION_SP_PITCH_BEND_UP);
		putStroke(bendDownButton2, ActionNames.ACTION_SP_PITCH_BEND_DOWN);

		// search
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 20), ActionNames.ACTION_SP_SEARCH_FORWARD);
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 19), ActionNames.ACTION_SP_SEARCH_BACKWARD);

		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 46), ActionNames.ACTION_SP_SEARCH_FORWARD);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 45), ActionNames.ACTION_SP_SEARCH_BACKWARD);

		// load
		MidiStroke track1load = new MidiStroke(1, 0, MIDI_NOTE_ON, 25);
		MidiStroke track2load = new MidiStroke(2, 0, MIDI_NOTE_ON, 51);
		putStroke(track1load, ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		putStroke(track2load, ActionNames.ACTION_SP_LOAD_SELECTED_FILE);

		// equalizer
		putStroke(new MidiStroke(1, 0, MIDI_CC, 55), ActionNames.ACTION_MIXER_EQ_HIGH); // EQ
																							// Track1
		putStroke(new MidiStroke(2, 0, MIDI_CC, 60), ActionNames.ACTION_MIXER_EQ_HIGH); // EQ
																							// Track2

		putStroke(new MidiStroke(1, 0, MIDI_CC, 56), ActionNames.ACTION_MIXER_EQ_MID); // EQ
																						// Track1
		putStroke(new MidiStroke(2, 0, MIDI_CC, 61), ActionNames.ACTION_MIXER_EQ_MID); // EQ
																						// Track2
		putStroke(new MidiStroke(1, 0, MIDI_CC, 57), ActionNames.ACTION_MIXER_EQ_LOW); // EQ
																						// Track1
		putStroke(new MidiStroke(2, 0, MIDI_CC, 62), ActionNames.ACTION_MIXER_EQ_LOW); // EQ
																						// Track2
		// crossfade
		putStroke(new MidiStroke(0, MIDI_CC, 58), ActionNames.ACTION_MIXER_CROSSFADER);
		// ================================================================================================

		// Cue/Peak Meter buttons
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 24), ActionNames.ACTION_MIXER_MONITOR_ONOFF); // CUE
																									// Track1
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 50), ActionNames.ACTION_MIXER_MONITOR_ONOFF); // CUE
																									// Track2

		// sync temp button
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 23), ActionNames.ACTION_SP_SYNC_BPM); // SYNC
																							// Track1
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 49), ActionNames.ACTION_SP_SYNC_BPM); // SYNC
																							// Track2
		// switch vinyl/CD
		putStroke(new MidiStroke(0, MIDI_NOTE_ON, 53), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);

		// sample player triggers
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 5, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
		// Note 5 with value 0 is a different key from note 5 with value 127, so the same pad fires
		// the ON action on press and the OFF action on release; slots 1–4 use deck-1 notes 5–8.
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 5, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF);
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 6, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 6, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF);
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 7, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 7, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF);
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 8, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 8, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF);

		// Slots 5–8 sit on the deck-2 notes 31–34, following the plus-26 offset, with the same
		// press/release pairing.
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 31, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 31, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 32, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 32, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 33, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 33, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 34, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 34, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF);

		// effects ON OFF
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 1), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF); // Flanger
																											// Track1
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 2), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF); // Gate
																											// Track1
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 3), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF); // Flt
																											// Track1

		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 27), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF); // Flanger
																											// Track2
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 28), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF); // Gate
																											// Track2
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 29), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF); // Flt
																												// Track2

		// hot cue points
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 13, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
		// Hot cues register only the press value 127, so unlike the sample pads, no key with value
		// 0 exists for these notes.
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 14, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_2);
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 15, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_3);
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 16, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_4);

		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 39, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 40, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_2);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 41, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_3);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 42, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_4);

		// loop buttons
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 9, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1);
		// Loop lengths 1, 2, 4 and 8 map to notes 9–12 on deck 1 and 35–38 on deck 2, again with
		// press entries only.
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 10, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_2);
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 11, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_4);
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 12, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_8);

		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 35, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 36, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_2);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 37, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_4);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 38, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_8);

		// jog wheels
		putStroke(new MidiStroke(1, 0, MIDI_CC, 48), ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);
		// Each wheel has two controller numbers, one bound to pitch bend and one to scratching
		// below.
		putStroke(new MidiStroke(2, 0, MIDI_CC, 49), ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);

		putStroke(new MidiStroke(1, 0, MIDI_CC, 50), ActionNames.ACTION_SP_JOGWHEEL_SCRATCHING);
		putStroke(new MidiStroke(2, 0, MIDI_CC, 51), ActionNames.ACTION_SP_JOGWHEEL_SCRATCHING);

		// jogwheel touch
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 26, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		// Touch on and off share note 26 (52 on deck 2) and differ only in the value, 127 or 0,
		// the same scheme as the sample pads.
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 26, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 52, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 52, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);

		// Fader BUttons
		putStroke(new MidiStroke(0, MIDI_NOTE_ON, 54),
				ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		// Notes 54–57 carry no deck argument, like the crossfader: 54 and 55 step rows, and 56 and
		// 57 set focus below.
		putStroke(new MidiStroke(0, MIDI_NOTE_ON, 55),
				ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);

		putStroke(new MidiStroke(0, MIDI_NOTE_ON, 56), ActionNames.ACTION_GUI_SET_FOCUS_TO_FATABLE);
		putStroke(new MidiStroke(0, MIDI_NOTE_ON, 57), ActionNames.ACTION_GUI_SET_FOCUS_TO_FATREE);

	}
}
