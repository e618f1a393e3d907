/*
 * Translates raw MIDI input from a two-deck controller into action-name strings. createDefaultMap
 * fills a fresh HashMap keyed by MidiStroke, and most controls are entered twice, once with
 * leading arguments (1, 0) and once with (2, 1), both pointing to the same action. The constructor
 * subscribes this map to the shared MidiPreferences_AmericanAudio_DP2 instance. Each preference
 * change reruns createDefaultMap, which replaces the map object instead of editing it.
 */
package com.solvato.midi.americanAudio.dp2;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

/**
 * The mappings are fixed in code. A preference change rebuilds the same table; no preference
 * values are read while building it.
 */
public class MidiInputMap_AmericanAudio_DP2 extends AbstractMidiKeymap implements PreferenceChangeListener {

	/**
	 * Taken from the shared singleton, so every keymap instance listens to the same preferences
	 * object. Java assigns this field only after super(deviceUMID) returns, so code reached during
	 * superclass construction would still see null here; getPrefs covers that case.
	 */
	private MidiPreferences_AmericanAudio_DP2 prefs = MidiPreferences_AmericanAudio_DP2.getInstance();

	public MidiInputMap_AmericanAudio_DP2(String deviceUMID) {
		super(deviceUMID);
		// The listener is added after super(deviceUMID) completes. From then on, any preference
		// change calls preferenceChange on this instance, which rebuilds the whole map.
		this.getPrefs().addPreferencesChangeListener(this);
	}

	/**
	 * Returns the field if it is set; otherwise it fetches the singleton and stores it, so later
	 * calls reuse that object.
	 */
	public MidiPreferences_AmericanAudio_DP2 getPrefs() {
		if (this.prefs == null) {
			this.prefs = MidiPreferences_AmericanAudio_DP2.getInstance();
		}
		return this.prefs;
	}

	@Override
	protected void createDefaultMap() {
		// Called only so that prefs is set; the returned object is not used while the map is
		// built.
		this.getPrefs();

        // buttons
		map = new HashMap<MidiStroke, String>();
		// The new HashMap assigned just before this line drops every earlier entry, so a rebuild
		// started from preferenceChange begins empty. For example, note 26 as NOTE_ON with (1, 0)
		// and with (2, 1) both resolve to ACTION_SP_PLAY; the two entries differ only in their
		// leading arguments.
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 26), ActionNames.ACTION_SP_PLAY);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 26), ActionNames.ACTION_SP_PLAY);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 55), ActionNames.ACTION_SP_DIRECT_PLAY);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 55), ActionNames.ACTION_SP_DIRECT_PLAY);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 25), ActionNames.ACTION_SP_CUE);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 25), ActionNames.ACTION_SP_CUE);
		put(new MidiStroke(1, 0, MIDI_CC, 22), ActionNames.ACTION_MIXER_VOLUME);
		put(new MidiStroke(2, 1, MIDI_CC, 22), ActionNames.ACTION_MIXER_VOLUME);

		// Same pairing, written through this.put. It behaves the same as the bare put calls around
		// it.
		this.put(new MidiStroke(1,0,MIDI_CC,18), ActionNames.ACTION_SP_PITCH_FADER);
		this.put(new MidiStroke(2,1,MIDI_CC,18), ActionNames.ACTION_SP_PITCH_FADER);

		// loop
		MidiStroke loopInDeck1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 22);
		// Notes 22, 23 and 24 set loop in, loop out and loop activation. Only NOTE_ON strokes are
		// registered for them, so there is no NOTE_OFF key for these notes.
		MidiStroke loopInDeck2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 22);
		put(loopInDeck1, ActionNames.ACTION_SP_SET_LOOP_IN);
		put(loopInDeck2, ActionNames.ACTION_SP_SET_LOOP_IN);
		MidiStroke loopOutDeck1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 23);
		MidiStroke loopOutDeck2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 23);
		put(loopOutDeck1, ActionNames.ACTION_SP_SET_LOOP_OUT);
		put(loopOutDeck2, ActionNames.ACTION_SP_SET_LOOP_OUT);
		MidiStroke loopActivateDeck1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 24);
		MidiStroke loopActivateDeck2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 24);
		put(loopActivateDeck1, ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
		put(loopActivateDeck2, ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
		
		// loop range for note on/off
		MidiStroke loopRangeIncreaseDeck1ON = new MidiStroke(1, 0, MIDI_NOTE_ON, 21);
		// Loop-range buttons register both NOTE_ON and NOTE_OFF under the same action. A press and
		// a release of note 21 both resolve to the increase action, and for note 13 both resolve
		// to the decrease action.
		MidiStroke loopRangeIncreaseDeck1OFF = new MidiStroke(1, 0, MIDI_NOTE_OFF, 21);
		put(loopRangeIncreaseDeck1ON, ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		put(loopRangeIncreaseDeck1OFF, ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		MidiStroke loopRangeDecreaseDeck1ON = new MidiStroke(1, 0, MIDI_NOTE_ON, 13);
		MidiStroke loopRangeDecreaseDeck1OFF = new MidiStroke(1, 0, MIDI_NOTE_OFF, 13);
		put(loopRangeDecreaseDeck1ON, ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		put(loopRangeDecreaseDeck1OFF, ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		MidiStroke loopRangeIncreaseDeck2ON = new MidiStroke(2, 1, MIDI_NOTE_ON, 21);
		MidiStroke loopRangeIncreaseDeck2OFF = new MidiStroke(2, 1, MIDI_NOTE_OFF, 21);
		put(loopRangeIncreaseDeck2ON, ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		put(loopRangeIncreaseDeck2OFF, ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		MidiStroke loopRangeDecreaseDeck2ON = new MidiStroke(2, 1, MIDI_NOTE_ON, 13);
		MidiStroke loopRangeDecreaseDeck2OFF = new MidiStroke(2, 1, MIDI_NOTE_OFF, 13);
		put(loopRangeDecreaseDeck2ON, ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		put(loopRangeDecreaseDeck2OFF, ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 56), ActionNames.ACTION_SP_SYNC_BPM);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 56), ActionNames.ACTION_SP_SYNC_BPM);
		MidiStroke encueDeck1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 53);
		MidiStroke encueDeck2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 53);
		put(encueDeck1, ActionNames.ACTION_SP_ENCUE);
		put(encueDeck2, ActionNames.ACTION_SP_ENCUE);

		// faders
		put(new MidiStroke(2, MIDI_CC, 05), ActionNames.ACTION_MIXER_CROSSFADER);
		// The crossfader entry above uses the three-argument form (2, MIDI_CC, 05) and has no
		// paired entry; 05 is an octal literal equal to 5. The EQ entries, low on CC 21 and high
		// on CC 20, return to the (1, 0)/(2, 1) pairing.
		put(new MidiStroke(1, 0, MIDI_CC, 21), ActionNames.ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(2, 1, MIDI_CC, 21), ActionNames.ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(1, 0, MIDI_CC, 20), ActionNames.ACTION_MIXER_EQ_HIGH);
		put(new MidiStroke(2, 1, MIDI_CC, 20), ActionNames.ACTION_MIXER_EQ_HIGH);
		// Master volume has a single entry with leading (1, 1), a combination used elsewhere only
		// for the CD-mode stroke.
		put(new MidiStroke(1, 1, MIDI_CC, 19), ActionNames.ACTION_MIXER_MASTER_VOLUME);

		// effects
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 27), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 27), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 28), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 28), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 29), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 29), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

		MidiStroke switchPitchTimeDeck1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 57);
		MidiStroke switchPitchTimeDeck2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 57);
		put(switchPitchTimeDeck1, ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		put(switchPitchTimeDeck2, ActionNames.ACTION_SP_SWITCH_PITCH_TIME);

		put(new MidiStroke(1, 0, MIDI_CC, 1), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		put(new MidiStroke(2, 1, MIDI_CC, 1), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		put(new MidiStroke(1, 0, MIDI_CC, 9), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		put(new MidiStroke(2, 1, MIDI_CC, 9), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		put(new MidiStroke(1, 0, MIDI_CC, 17), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
		put(new MidiStroke(2, 1, MIDI_CC, 17), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);

		// Load cuepoints
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 9), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
		// Notes 9 to 12 map in order to cue points 1 to 4, repeated below for the (2, 1) side.
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 10), ActionNames.ACTION_SP_LOAD_CUEPOINT_2);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 11), ActionNames.ACTION_SP_LOAD_CUEPOINT_3);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 12), ActionNames.ACTION_SP_LOAD_CUEPOINT_4);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 9), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 10), ActionNames.ACTION_SP_LOAD_CUEPOINT_2);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 11), ActionNames.ACTION_SP_LOAD_CUEPOINT_3);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 12), ActionNames.ACTION_SP_LOAD_CUEPOINT_4);

		// sample player slots
		MidiStroke slot1_on = new MidiStroke(1, 0, MIDI_NOTE_ON, 5, 127);
		// Slot strokes carry a fifth argument, 127 or 0, and all of them are NOTE_ON, so on and
		// off are told apart by that value rather than by message type. Notes 5 to 8 give slots 1
		// to 4 on the (1, 0) side and slots 5 to 8 on the (2, 1) side. Trace: note 7 with (2, 1)
		// and 127 gives SLOT7_ON, and with 0 gives SLOT7_OFF.
		MidiStroke slot1_off = new MidiStroke(1, 0, MIDI_NOTE_ON, 5, 0);
		MidiStroke slot5_on = new MidiStroke(2, 1, MIDI_NOTE_ON, 5, 127);
		MidiStroke slot5_off = new MidiStroke(2, 1, MIDI_NOTE_ON, 5, 0);
		MidiStroke slot2_on = new MidiStroke(1, 0, MIDI_NOTE_ON, 6, 127);
		MidiStroke slot2_off = new MidiStroke(1, 0, MIDI_NOTE_ON, 6, 0);
		MidiStroke slot6_on = new MidiStroke(2, 1, MIDI_NOTE_ON, 6, 127);
		MidiStroke slot6_off = new MidiStroke(2, 1, MIDI_NOTE_ON, 6, 0);
		MidiStroke slot3_on = new MidiStroke(1, 0, MIDI_NOTE_ON, 7, 127);
		MidiStroke slot3_off = new MidiStroke(1, 0, MIDI_NOTE_ON, 7, 0);
		MidiStroke slot7_on = new MidiStroke(2, 1, MIDI_NOTE_ON, 7, 127);
		MidiStroke slot7_off = new MidiStroke(2, 1, MIDI_NOTE_ON, 7, 0);
		MidiStroke slot4_on = new MidiStroke(1, 0, MIDI_NOTE_ON, 8, 127);
		MidiStroke slot4_off = new MidiStroke(1, 0, MIDI_NOTE_ON, 8, 0);
		MidiStroke slot8_on = new MidiStroke(2, 1, MIDI_NOTE_ON, 8, 127);
		MidiStroke slot8_off = new MidiStroke(2, 1, MIDI_NOTE_ON, 8, 0);
		put(slot1_on, ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
		put(slot1_off, ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF);
		put(slot2_on, ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
		put(slot2_off, ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF);
		put(slot3_on, ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
		put(slot3_off, ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF);
		put(slot4_on, ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);
		put(slot4_off, ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF);
		put(slot5_on, ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON);
		put(slot5_off, ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF);
		put(slot6_on, ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON);
		put(slot6_off, ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF);
		put(slot7_on, ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON);
		put(slot7_off, ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF);
		put(slot8_on, ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON);
		put(slot8_off, ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF);

		// Like the loop range entries, pitch bend maps both press and release of note 60 (up) and
		// note 59 (down) to the same action on each side.
		MidiStroke pitchBendUpDeck1On = new MidiStroke(1, 0, MIDI_NOTE_ON, 60);
		MidiStroke pitchBendUpDeck1Off = new MidiStroke(1, 0, MIDI_NOTE_OFF, 60);
		MidiStroke pitchBendDownDeck1On = new MidiStroke(1, 0, MIDI_NOTE_ON, 59);
		MidiStroke pitchBendDownDeck1Off = new MidiStroke(1, 0, MIDI_NOTE_OFF, 59);
		MidiStroke pitchBendUpDeck2On = new MidiStroke(2, 1, MIDI_NOTE_ON, 60);
		MidiStroke pitchBendUpDeck2Off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 60);
		MidiStroke pitchBendDownDeck2On = new MidiStroke(2, 1, MIDI_NOTE_ON, 59);
		MidiStroke pitchBendDownDeck2Off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 59);
		put(pitchBendUpDeck1On, ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(pitchBendUpDeck1Off, ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(pitchBendDownDeck1On, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(pitchBendDownDeck1Off, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(pitchBendUpDeck2On, ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(pitchBendUpDeck2Off, ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(pitchBendDownDeck2On, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(pitchBendDownDeck2Off, ActionNames.ACTION_SP_PITCH_BEND_DOWN);

		MidiStroke jogwheelEnableDeck1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 54);
		MidiStroke jogwheelEnableDeck2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 54);
		put(jogwheelEnableDeck1, ActionNames.ACTION_MIDI_JOGWHEEL_ENABLE);
		put(jogwheelEnableDeck2, ActionNames.ACTION_MIDI_JOGWHEEL_ENABLE);

		MidiStroke jogwheelDeck1 = new MidiStroke(1, 0, MIDI_CC, 25);
		MidiStroke jogwheelDeck2 = new MidiStroke(2, 1, MIDI_CC, 25);
		put(jogwheelDeck1, ActionNames.ACTION_SP_JOGWHEEL);
		put(jogwheelDeck2, ActionNames.ACTION_SP_JOGWHEEL);

		// CC 23 and CC 25 both resolve to ACTION_SP_JOGWHEEL, so the action name alone does not
		// tell them apart. Note 54 maps separately to ACTION_MIDI_JOGWHEEL_ENABLE.
		MidiStroke jogwheelBorderDeck1 = new MidiStroke(1, 0, MIDI_CC, 23);
		MidiStroke jogwheelBorderDeck2 = new MidiStroke(2, 1, MIDI_CC, 23);
		put(jogwheelBorderDeck1, ActionNames.ACTION_SP_JOGWHEEL);
		put(jogwheelBorderDeck2, ActionNames.ACTION_SP_JOGWHEEL);

		MidiStroke loadSelectedFileDeck1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 61);
		MidiStroke loadSelectedFileDeck2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 61);
		put(loadSelectedFileDeck1, ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		put(loadSelectedFileDeck2, ActionNames.ACTION_SP_LOAD_SELECTED_FILE);

		// click wheel moves through the rows of the focused component
		put(new MidiStroke(2, MIDI_CC, 1), ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);

		// Like the row-change CC 1 entry above, this uses the three-argument form with no paired
		// entry: NOTE_ON 1 moves focus.
		put(new MidiStroke(2, MIDI_NOTE_ON, 1), ActionNames.ACTION_FOCUS_NEXT);

		// Both strokes use note 52 with the first argument fixed at 1 and differ only in the
		// second argument, 0 or 1. Both point to the single switch action.
		MidiStroke switchToVinyl = new MidiStroke(1, 0, MIDI_NOTE_ON, 52);
		MidiStroke switchToCD = new MidiStroke(1, 1, MIDI_NOTE_ON, 52);
		put(switchToVinyl, ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
		put(switchToCD, ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);

		// Only one PFL stroke is registered, and it uses the three-argument form.
		MidiStroke pflForDeck1 = new MidiStroke(2, MIDI_CC, 2);
		put(pflForDeck1, ActionNames.ACTION_MIXER_PFL_MIX);

		// Notes 1 to 4 select sample-player rows 0 to 3 on each side. These action names come from
		// AmericanAudioDP2_MidiActions rather than ActionNames.
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x01),
				AmericanAudioDP2_MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_0);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x02),
				AmericanAudioDP2_MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_1);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x03),
				AmericanAudioDP2_MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_2);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x04),
				AmericanAudioDP2_MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_3);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 0x01),
				AmericanAudioDP2_MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_0);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 0x02),
				AmericanAudioDP2_MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_1);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 0x03),
				AmericanAudioDP2_MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_2);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 0x04),
				AmericanAudioDP2_MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_3);
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent preferenceChangeEvent) {
		// Rebuilds the entire default table whichever preference changed; the event's key and
		// value are not read.
		this.createDefaultMap();
	}
}
