package com.solvato.midi.behringer.bcd2000;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

/**
 * Default mapping of the Behringer BCD2000 MidiStrokes to SolvaTo actions.
 */

public class MidiInputMap_BCD2000 extends AbstractMidiKeymap {

	public MidiInputMap_BCD2000(String deviceUMID) {
		super(deviceUMID);
	}

	@Override
	protected void createDefaultMap() {
		// A new map is built on every call. The preference-dependent bindings below are fixed at
		// this point, so changing a preference needs a rebuild.
		map = new HashMap<>();

		// play buttons
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x13), ActionNames.ACTION_SP_PLAY);
		// The first argument is the player: 1 for the left deck and 2 for the right. The
		// three-argument form further down has no player and is used for controls shared by both
		// sides.
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x1B), ActionNames.ACTION_SP_PLAY);

		// cue buttons
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x12), ActionNames.ACTION_SP_CUE);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x1A), ActionNames.ACTION_SP_CUE);

		// pitch faders
		putStroke(new MidiStroke(1, 0, MIDI_CC, 0x0b), ActionNames.ACTION_SP_PITCH_FADER);
		putStroke(new MidiStroke(2, 0, MIDI_CC, 0x0c), ActionNames.ACTION_SP_PITCH_FADER);

		// Pitch +- buttons
		// they change either the pitch value or bend the pitch,
		// depending on the preferences
		MidiStroke midiStroke_Channel1_ON3 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x03);
		MidiStroke midiStroke_Channel2_ON3 = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x09);
		MidiStroke midiStroke_Channel1_ON2 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x02);
		MidiStroke midiStroke_Channel2_ON2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x08);

		// Notes 0x03/0x09 go up and 0x02/0x08 go down. The preference only chooses between the
		// pitch value actions and the pitch bend actions.
		if(MidiPreferences_BCD2000.getInstance().isUsePitchBendButtonsForPitchValue()) {
			putStroke(midiStroke_Channel1_ON3, ActionNames.ACTION_SP_PITCH_VALUE_UP);
			putStroke(midiStroke_Channel2_ON3, ActionNames.ACTION_SP_PITCH_VALUE_UP);
			putStroke(midiStroke_Channel1_ON2, ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
			putStroke(midiStroke_Channel2_ON2, ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
		}
		else {
			putStroke(midiStroke_Channel1_ON3, ActionNames.ACTION_SP_PITCH_BEND_UP);
			putStroke(midiStroke_Channel2_ON3, ActionNames.ACTION_SP_PITCH_BEND_UP);
			putStroke(midiStroke_Channel1_ON2, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
			putStroke(midiStroke_Channel2_ON2, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		}

		// Talkover button B#1E (30)
		putStroke(new MidiStroke(0, MIDI_NOTE_ON, 0x1E), ActionNames.ACTION_MIXER_TALKOVER_MANUAL);

		// NEXT Button, only one for both sides
		putStroke(new MidiStroke(0, MIDI_NOTE_ON, 0x1D), ActionNames.ACTION_MIXER_NEXT);

		// loop in
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x0F), ActionNames.ACTION_SP_SET_LOOP_IN);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x17), ActionNames.ACTION_SP_SET_LOOP_IN);

		// loop out
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x05), ActionNames.ACTION_SP_SET_LOOP_OUT);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x0B), ActionNames.ACTION_SP_SET_LOOP_OUT);

		// BPM Synchronization
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x10), ActionNames.ACTION_SP_SYNC_BPM);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x18), ActionNames.ACTION_SP_SYNC_BPM);

		// Search forward B#1 1 for player 1 - B#1 7 for player 2
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x01), ActionNames.ACTION_SP_SEARCH_FORWARD);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x07), ActionNames.ACTION_SP_SEARCH_FORWARD);

		// Search backward B#1 0 (player 1) or B#1 6 (player 2)
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x00), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x06), ActionNames.ACTION_SP_SEARCH_BACKWARD);

		// CUE / mix of the pre fader listening
		putStroke(new MidiStroke(0, MIDI_CC, 0x11), ActionNames.ACTION_MIXER_PFL_MIX);

		// EQ knobs: hi CC 3/7, mid CC 4/8, low CC 5/9
		MidiStroke midiStroke_EQMID1 = new MidiStroke(1, 0, MIDI_CC, 0x04);
		MidiStroke midiStroke_EQMID2 = new MidiStroke(2, 0, MIDI_CC, 0x08);
		MidiStroke midiStroke_EQHI1 = new MidiStroke(1, 0, MIDI_CC, 0x03);
		MidiStroke midiStroke_EQHI2 = new MidiStroke(2, 0, MIDI_CC, 0x07);
		MidiStroke midiStroke_EQLOW1 = new MidiStroke(1, 0, MIDI_CC, 0x05);
		MidiStroke midiStroke_EQLOW2 = new MidiStroke(2, 0, MIDI_CC, 0x09);

		// kill buttons
		// EQ Mid Kill -> B# 0D / 15
		MidiStroke midiStroke_EQMIDbtn1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x0D);
		MidiStroke midiStroke_EQMIDbtn2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x15);

		// EQ Hi Kill -> B# 0C / 14
		MidiStroke midiStroke_EQHIbtn1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x0C);
		MidiStroke midiStroke_EQHIbtn2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x14);

		// EQ LOW Kill -> B# 0E / 16
		MidiStroke midiStroke_EQLOWbtn1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x0E);
		MidiStroke midiStroke_EQLOWbtn2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x16);

		// register the ones with MID Kills
		putStroke(midiStroke_EQMID1, ActionNames.ACTION_MIXER_EQ_MID);
		putStroke(midiStroke_EQMID2, ActionNames.ACTION_MIXER_EQ_MID);
		putStroke(midiStroke_EQMIDbtn1, ActionNames.ACTION_MIXER_EQ_MID_KILL);
		putStroke(midiStroke_EQMIDbtn2, ActionNames.ACTION_MIXER_EQ_MID_KILL);

		// With this flag set, CC 3/7 drives high and CC 5/9 drives low. Otherwise the two are
		// swapped. The kill notes 0x0C/0x14 and 0x0E/0x16 swap the same way, so each kill stays
		// with its knob.
		if(MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder()) {
			// register KILL for LOW and HI same direction as EQ values
			putStroke(midiStroke_EQHI1, ActionNames.ACTION_MIXER_EQ_HIGH);
			putStroke(midiStroke_EQHI2, ActionNames.ACTION_MIXER_EQ_HIGH);
			putStroke(midiStroke_EQLOW1, ActionNames.ACTION_MIXER_EQ_LOW);
			putStroke(midiStroke_EQLOW2, ActionNames.ACTION_MIXER_EQ_LOW);
			putStroke(midiStroke_EQHIbtn1, ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
			putStroke(midiStroke_EQHIbtn2, ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
			putStroke(midiStroke_EQLOWbtn1, ActionNames.ACTION_MIXER_EQ_LOW_KILL);
			putStroke(midiStroke_EQLOWbtn2, ActionNames.ACTION_MIXER_EQ_LOW_KILL);
		}
		else {
			// OPPOSITE
			// register KILL for LOW and HI
			putStroke(midiStroke_EQHI1, ActionNames.ACTION_MIXER_EQ_LOW);
			putStroke(midiStroke_EQHI2, ActionNames.ACTION_MIXER_EQ_LOW);
			putStroke(midiStroke_EQLOW1, ActionNames.ACTION_MIXER_EQ_HIGH);
			putStroke(midiStroke_EQLOW2, ActionNames.ACTION_MIXER_EQ_HIGH);
			// these two are the ones to swap for kills
			putStroke(midiStroke_EQHIbtn1, ActionNames.ACTION_MIXER_EQ_LOW_KILL);
			putStroke(midiStroke_EQHIbtn2, ActionNames.ACTION_MIXER_EQ_LOW_KILL);
			putStroke(midiStroke_EQLOWbtn1, ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
			putStroke(midiStroke_EQLOWbtn2, ActionNames.ACTION_MIXER_EQ_HIGH_KILL);

		}
		
		// creating commands for VOLUME on Fader  B# 0 for 1 2 for 2
		putStroke(new MidiStroke(1, 0, MIDI_CC, 0x00), ActionNames.ACTION_MIXER_VOLUME);
		putStroke(new MidiStroke(2, 0, MIDI_CC, 0x02), ActionNames.ACTION_MIXER_VOLUME);

		// CROSSFADER CC# .1
		putStroke(new MidiStroke(0, MIDI_CC, 0x01), ActionNames.ACTION_MIXER_CROSSFADER);

		// JOG_WHEEL B# 13 Player1 B# 12 Player2 - switched!
		putStroke(new MidiStroke(1, 0, MIDI_CC, 0x13), ActionNames.ACTION_SP_JOGWHEEL);
		putStroke(new MidiStroke(2, 0, MIDI_CC, 0x12), ActionNames.ACTION_SP_JOGWHEEL);

		// Jog Wheel Mode
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x11), ActionNames.ACTION_MIDI_JOG_MODE);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x19), ActionNames.ACTION_MIDI_JOG_MODE);

		// Monitor Button 1-2 for both Sides cue on / cue off
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x23), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x24), ActionNames.ACTION_MIXER_MONITOR_ONOFF);

		// Gain
		putStroke(new MidiStroke(1, 0, MIDI_CC, 0x06), ActionNames.ACTION_MIXER_GAIN);
		putStroke(new MidiStroke(2, 0, MIDI_CC, 0x0A), ActionNames.ACTION_MIXER_GAIN);

		// flanger and cutoff Player 1 / Player 2
		putStroke(new MidiStroke(1, 0, MIDI_CC, 0x0D), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		putStroke(new MidiStroke(1, 0, MIDI_CC, 0x0E), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		putStroke(new MidiStroke(2, 0, MIDI_CC, 0x0F), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		putStroke(new MidiStroke(2, 0, MIDI_CC, 0x10), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);

		// effect on/off buttons
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x1F), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x20), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x21), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x22), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);

		// choose EQ or FX faders on the right
		putStroke(new MidiStroke(0, MIDI_NOTE_ON, 0x04), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);

		// change of the console mode
		putStroke(new MidiStroke(0, MIDI_NOTE_ON, 0x0A), ActionNames.ACTION_MIDI_CHANGE_CONSOLE_MODE);

		// synchro bpm
		putStroke(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x10), ActionNames.ACTION_SP_SYNC_BPM);
		putStroke(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x18), ActionNames.ACTION_SP_SYNC_BPM);

	}
	
}
