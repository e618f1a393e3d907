/*
 * Builds the default table that turns DN-MC3000 MIDI messages into action names for the base
 * keymap. Each entry pairs a MidiStroke with an action. A MidiStroke is made from small leading
 * integers, a message type (note on, note off, control change or pitch bend), a note or controller
 * number and sometimes a value. createDefaultMap fills a fresh HashMap through put. Many controls
 * appear twice, once with leading arguments 1, 0 and once with 2, 2, while shared mixer and
 * browser controls use -1, 0. Two preferences, read while the table is built, can leave out the
 * crossfader and jogwheel entries.
 */
package com.solvato.midi.denon.mc3000;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.denon.Denon_MidiActions;
import com.solvato.midi.denon.MidiPreferences_Denon;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_Denon_DNMC3000 extends AbstractMidiKeymap {

	/**
	 * The device ID is passed to the base keymap unchanged.
	 */
	public MidiInputMap_Denon_DNMC3000(String deviceUMID) {
		super(deviceUMID);
	}

	/**
	 * Each call rebuilds the whole table, and the preference checks below run again, so the
	 * entries match the settings at the moment of the call.
	 */
	@Override
	protected void createDefaultMap() {
		// A new map is assigned first, so the puts below start from an empty table instead of
		// adding to an earlier one.
		map = new HashMap<>();

		// The leading pair 1, 0 marks one copy of a control and 2, 2 the other; the same note
		// number, here 67, serves both, so only the leading pair tells them apart. Only note on is
		// mapped, so releasing the button triggers nothing.
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 67), ActionNames.ACTION_SP_PLAY);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 67), ActionNames.ACTION_SP_PLAY);

		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 66), ActionNames.ACTION_SP_CUE_VDJ_2BUTTON);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 66), ActionNames.ACTION_SP_CUE_VDJ_2BUTTON);

		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 6), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 6), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);

		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 107), ActionNames.ACTION_SP_SYNC_BPM);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 107), ActionNames.ACTION_SP_SYNC_BPM);

		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 29), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 29), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);

		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 55), ActionNames.ACTION_SP_SET_LOOP_IN);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 55), ActionNames.ACTION_SP_SET_LOOP_IN);

		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 57), ActionNames.ACTION_SP_SET_LOOP_OUT);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 57), ActionNames.ACTION_SP_SET_LOOP_OUT);

		// Increase and decrease sit on neighbouring notes, 106 and 105.
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 106), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 105), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 106), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 105), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);

		// Pitch bend uses the two-argument constructor with no note number, because a MIDI
		// pitch-bend message carries no note. The player ID is set afterwards: 1 for the stroke
		// built with 0 and 2 for the one built with 2, the same values that appear in the leading
		// pairs elsewhere.
		MidiStroke player1Stroke = new MidiStroke(0, MIDI_PITCH_BEND);
		player1Stroke.setPlayerID(1);
		put(player1Stroke, ActionNames.ACTION_SP_PITCH_FADER);
		MidiStroke player2Stroke = new MidiStroke(2, MIDI_PITCH_BEND);
		player2Stroke.setPlayerID(2);
		put(player2Stroke, ActionNames.ACTION_SP_PITCH_FADER);

		// Note on and note off both map to the same action, so it is called on press and again on
		// release; play, cue and the loop buttons above map only note on.
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 12), ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 12), ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 12), ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(new MidiStroke(2, 2, MIDI_NOTE_OFF, 12), ActionNames.ACTION_SP_PITCH_BEND_UP);

		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 13), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 13), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 13), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(new MidiStroke(2, 2, MIDI_NOTE_OFF, 13), ActionNames.ACTION_SP_PITCH_BEND_DOWN);

		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 23), Denon_MidiActions.ACTION_SP_CUEPOINT_1);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 24), Denon_MidiActions.ACTION_SP_CUEPOINT_2);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 25), Denon_MidiActions.ACTION_SP_CUEPOINT_3);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 32), Denon_MidiActions.ACTION_SP_CUEPOINT_4);

		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 23), Denon_MidiActions.ACTION_SP_CUEPOINT_1);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 24), Denon_MidiActions.ACTION_SP_CUEPOINT_2);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 25), Denon_MidiActions.ACTION_SP_CUEPOINT_3);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 32), Denon_MidiActions.ACTION_SP_CUEPOINT_4);

		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 26), Denon_MidiActions.ACTION_SWITCH_CUE_SAMPLER);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 26), Denon_MidiActions.ACTION_SWITCH_CUE_SAMPLER);

		// Unlike most pairs, the two copies of shift use different notes: 96 with leading 1 and 97
		// with leading 2.
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 96), Denon_MidiActions.ACTION_SP_SHIFT);
		put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 96), Denon_MidiActions.ACTION_SP_SHIFT);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 97), Denon_MidiActions.ACTION_SP_SHIFT);
		put(new MidiStroke(2, 2, MIDI_NOTE_OFF, 97), Denon_MidiActions.ACTION_SP_SHIFT);

		// Sampler Slots
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 33, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
		// The sampler pads add a fifth argument, 64 on note on and 0 on note off, and split press
		// and release into separate ON and OFF actions. Notes 33 to 36 with leading 1 drive slots
		// 1 to 4.
		put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 33, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF);

		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 34, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
		put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 34, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF);

		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 35, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
		put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 35, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF);

		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 36, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);
		put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 36, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF);

		// Notes 49 to 52 with leading 2 drive slots 9 to 12, not 5 to 8.
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 49, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON);
		put(new MidiStroke(2, 2, MIDI_NOTE_OFF, 49, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF);

		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 50, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON);
		put(new MidiStroke(2, 2, MIDI_NOTE_OFF, 50, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF);

		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 51, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON);
		put(new MidiStroke(2, 2, MIDI_NOTE_OFF, 51, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT11_OFF);

		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 52, 64), ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON);
		put(new MidiStroke(2, 2, MIDI_NOTE_OFF, 52, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT12_OFF);

		// EFFECTS

		put(new MidiStroke(1, 0, MIDI_CC, 85), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		// Control changes 85, 86 and 87 are the continuous flanger, cutoff and resonance amounts
		// for the leading-1 copy; their on/off buttons below are notes 21, 18 and 19.
		put(new MidiStroke(1, 0, MIDI_CC, 86), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		put(new MidiStroke(1, 0, MIDI_CC, 87), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);

		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 21), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 18), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 19), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

		// The leading-2 copy uses control changes 89 to 91 for the amounts and notes 85, 82 and 83
		// for the on/off buttons.
		put(new MidiStroke(2, 2, MIDI_CC, 89), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		put(new MidiStroke(2, 2, MIDI_CC, 90), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		put(new MidiStroke(2, 2, MIDI_CC, 91), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);

		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 85), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 82), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 83), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

		// EQ
		put(new MidiStroke(1, 0, MIDI_CC, 1), ActionNames.ACTION_MIXER_GAIN);
		// Gain, high, mid and low are control changes 1 to 4 for leading 1 and 12 to 15 for
		// leading 2. The monitor buttons are notes 1 and 5.
		put(new MidiStroke(1, 0, MIDI_CC, 2), ActionNames.ACTION_MIXER_EQ_HIGH);
		put(new MidiStroke(1, 0, MIDI_CC, 3), ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(1, 0, MIDI_CC, 4), ActionNames.ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(2, 2, MIDI_CC, 12), ActionNames.ACTION_MIXER_GAIN);
		put(new MidiStroke(2, 2, MIDI_CC, 13), ActionNames.ACTION_MIXER_EQ_HIGH);
		put(new MidiStroke(2, 2, MIDI_CC, 14), ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(2, 2, MIDI_CC, 15), ActionNames.ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 1), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 5), ActionNames.ACTION_MIXER_MONITOR_ONOFF);

		// VOLUME
		put(new MidiStroke(1, 0, MIDI_CC, 5), ActionNames.ACTION_MIXER_VOLUME);
		// Volume follows each EQ block: control change 5 for leading 1 and 16 for leading 2.
		put(new MidiStroke(2, 2, MIDI_CC, 16), ActionNames.ACTION_MIXER_VOLUME);
		// When the crossfader is disabled at build time, control changes 22 and 23 get no entry in
		// this table; master volume on 25 is added either way.
		if (!MidiPreferences_Denon.getInstance().isDisableCrossfader()) {
			put(new MidiStroke(-1, 0, MIDI_CC, 22), ActionNames.ACTION_MIXER_CROSSFADER);
			put(new MidiStroke(-1, 0, MIDI_CC, 23), ActionNames.ACTION_VIDEO_CROSSFADER);
		}
		put(new MidiStroke(-1, 0, MIDI_CC, 25), ActionNames.ACTION_MIXER_MASTER_VOLUME);

		// Search
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 17), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		// Both search directions map press and release, so the action sees when the button is let
		// go.
		put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 17), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 17), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		put(new MidiStroke(2, 2, MIDI_NOTE_OFF, 17), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 16), ActionNames.ACTION_SP_SEARCH_FORWARD);
		put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 16), ActionNames.ACTION_SP_SEARCH_FORWARD);
		put(new MidiStroke(2, 2, MIDI_NOTE_ON, 16), ActionNames.ACTION_SP_SEARCH_FORWARD);
		put(new MidiStroke(2, 2, MIDI_NOTE_OFF, 16), ActionNames.ACTION_SP_SEARCH_FORWARD);

		// Jogwheel
		if (!MidiPreferences_Denon.getInstance().isDisableJogwheels()) {
			// Control change 81 carries wheel movement, and note on/off 81 carries touch and
			// release as two separate actions. The numbers are the same for both copies, and all
			// six entries are left out when jogwheels are disabled.
			put(new MidiStroke(1, 0, MIDI_CC, 81), ActionNames.ACTION_SP_JOGWHEEL);
			put(new MidiStroke(1, 0, MIDI_NOTE_ON, 81), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
			put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 81), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
			put(new MidiStroke(2, 2, MIDI_CC, 81), ActionNames.ACTION_SP_JOGWHEEL);
			put(new MidiStroke(2, 2, MIDI_NOTE_ON, 81), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
			put(new MidiStroke(2, 2, MIDI_NOTE_OFF, 81), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		}
		
		// Focus previous and next are notes 48 and 41, shared through -1, with both press and
		// release mapped.
		put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 48), ActionNames.ACTION_FOCUS_PREVIOUS);
		put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 41), ActionNames.ACTION_FOCUS_NEXT);
		put(new MidiStroke(-1, 0, MIDI_NOTE_OFF, 48), ActionNames.ACTION_FOCUS_PREVIOUS);
		put(new MidiStroke(-1, 0, MIDI_NOTE_OFF, 41), ActionNames.ACTION_FOCUS_NEXT);

		// LOAD SELECTED TRACKS INTO PLAYER
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 98), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		// The load button is note 98 with leading 1 and note 99 with leading 2; release is mapped
		// as well as press.
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 99), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 98), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		put(new MidiStroke(2, 0, MIDI_NOTE_OFF, 99), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);

		// CHANGE ROW IN FOCUSED COMPONENT, KNOB
		put(new MidiStroke(-1, 0, MIDI_CC, 84), ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
		// Control change 84 changes the row in the focused component, while note on 40 goes to the
		// Denon-specific knob action.
		put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 40), Denon_MidiActions.ACTION_KNOB);

		// CHANGE TOOLSWITCHPANEL
		put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 100), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
		
		// Recording start and stop share one action on note 101 and receive both press and
		// release.
		put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 101), Denon_MidiActions.ACTION_MASTER_START_STOP_RECORDING);
		put(new MidiStroke(-1, 0, MIDI_NOTE_OFF, 101), Denon_MidiActions.ACTION_MASTER_START_STOP_RECORDING);
		
		
		// AutoDJ and next exist only as leading-1 entries, with no 2, 2 copy.
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 86), ActionNames.ACTION_MIXER_AUTODJ);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 87), ActionNames.ACTION_MIXER_NEXT);
	
		// Note 76 is mapped on press and release to the same move action.
		put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 76), ActionNames.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST);
		put(new MidiStroke(-1, 0, MIDI_NOTE_OFF, 76), ActionNames.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST);
		
		
		//CUTOFFS
		put(new MidiStroke(1, 0, MIDI_CC, 93), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		// A second set of cutoff controls: control change 93 for leading 1 and 82 for leading 2
		// reach the same action as 86 and 90 above.
		put(new MidiStroke(2, 2, MIDI_CC, 82), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		
		// Talkover is mapped on note on 77 only.
		put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 77), ActionNames.ACTION_MIXER_MANUAL_TALKOVER);
	
		//Volume Samplerpad und PreviewPlayer
		put(new MidiStroke(1, 0, MIDI_CC, 88), ActionNames.ACTION_SAMPLEPLAYER_VOLUME);
		// The two copies drive different actions here: control change 88 with leading 1 sets the
		// sampler volume, while 92 with leading 2 sets the preview player volume.
		put(new MidiStroke(2, 2, MIDI_CC, 92), ActionNames.ACTION_PL_PREVIEWPLAYER_VOLUME);
	}

}
