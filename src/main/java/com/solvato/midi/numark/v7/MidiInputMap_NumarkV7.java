/*
 * Builds the table that turns each incoming Numark V7 MIDI stroke into an action name for the
 * player. Each entry is a MidiStroke key stored under one ActionNames constant, so the map only
 * names actions; the handlers are registered under the same names, as ActionMap_NumarkV7 does for
 * the jog wheel.
 */
package com.solvato.midi.numark.v7;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_NumarkV7 extends AbstractMidiKeymap {

	public MidiInputMap_NumarkV7(final String deviceUmid_) {
		super(deviceUmid_);
	}

	protected void createDefaultMap() {

		// A fresh map replaces any existing one, so entries put before this call are dropped.
		map = new HashMap();

		// Controls come in pairs: strokes starting (1, 0) for one deck and (2, 1) for the other.
		// The deck 2 notes are offset from the deck 1 notes, except for the cue loaders.
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 17), ActionNames.ACTION_SP_PLAY);
		// Deck 2 notes sit 33 above deck 1 here, e.g. play 17 becomes 50 and cue 16 becomes 49.
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 50), ActionNames.ACTION_SP_PLAY);
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 16), ActionNames.ACTION_SP_CUE);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 49), ActionNames.ACTION_SP_CUE);
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 26), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		// The pitch/time switch is the one pair offset by 34, from 26 to 60.
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 60), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 15), ActionNames.ACTION_SP_SYNC_BPM);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 48), ActionNames.ACTION_SP_SYNC_BPM);
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 38), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 71), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 37), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 70), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 42), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 75), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 40), ActionNames.ACTION_SP_SET_LOOP_IN);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 73), ActionNames.ACTION_SP_SET_LOOP_IN);
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 41), ActionNames.ACTION_SP_SET_LOOP_OUT);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 74), ActionNames.ACTION_SP_SET_LOOP_OUT);
		
		// Deck 1 fixed loop lengths 1, 2, 4 and 8 use notes 34, 35, 36 and 39; deck 2 uses the
		// same notes plus 33.
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 34), ActionNames.ACTION_SP_SET_LOOP_RANGE_1);
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 35), ActionNames.ACTION_SP_SET_LOOP_RANGE_2);
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 36), ActionNames.ACTION_SP_SET_LOOP_RANGE_4);
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 39), ActionNames.ACTION_SP_SET_LOOP_RANGE_8);

		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 67), ActionNames.ACTION_SP_SET_LOOP_RANGE_1);
		
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 68), ActionNames.ACTION_SP_SET_LOOP_RANGE_2);
		
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 69), ActionNames.ACTION_SP_SET_LOOP_RANGE_4);
		
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 72), ActionNames.ACTION_SP_SET_LOOP_RANGE_8);
		
		
		
		// Both jog wheels send controller 0; deck 2's jog key starts (2, 2) instead of the (2, 1)
		// of its other controls.
		MidiStroke ms = new MidiStroke(1, 0, MIDI_CC, 0 );
		MidiStroke ms_2 = new MidiStroke(2, 2, MIDI_CC, 0 );
		
		put(ms, ActionNames.ACTION_SP_JOGWHEEL);
		put(ms_2, ActionNames.ACTION_SP_JOGWHEEL);
		
		
		// The pitch faders are controllers 4 and 5, one per deck.
		put(new MidiStroke(1, 0, MIDI_CC, 4), ActionNames.ACTION_SP_PITCH_FADER);
		put(new MidiStroke(2, 1, MIDI_CC, 5), ActionNames.ACTION_SP_PITCH_FADER);
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 25), ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 58), ActionNames.ACTION_SP_PITCH_BEND_UP);
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 24), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 57), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		
		
		
		// Monitor uses note 54 on both decks with no offset; the cue point 3 entries below also
		// use note 54 but add a value of 127, and whether both keys stay distinct depends on how
		// MidiStroke implements equals and hashCode.
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 54), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 54), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		
		// Mixer controls share the (2, 4) prefix and differ only by controller number: 19 for the
		// PFL mix, 20 for master volume.
		put(new MidiStroke(2, 4, MIDI_CC, 19), ActionNames.ACTION_MIXER_PFL_MIX);
		put(new MidiStroke(2, 4, MIDI_CC, 20), ActionNames.ACTION_MIXER_MASTER_VOLUME);
		
		/********************
		 *  effects
		 ********************/
		
		put(new MidiStroke(1, 0, MIDI_CC, 88 ), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		
		
		
		/********************
		 *  Direct Play
		 ********************/
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 9), ActionNames.ACTION_SP_DIRECT_PLAY);
		// Direct play keeps the +33 offset, from 9 to 42.
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 42), ActionNames.ACTION_SP_DIRECT_PLAY);
		
		/********************
		 *  cueloader 1-5
		 ********************/
		
		put(new MidiStroke(1,0, MIDI_NOTE_ON, 52, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
		put(new MidiStroke(1,0, MIDI_NOTE_ON, 53, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_2);
		put(new MidiStroke(1,0, MIDI_NOTE_ON, 54, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_3);
		put(new MidiStroke(1,0, MIDI_NOTE_ON, 55, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_4);
		put(new MidiStroke(1,0, MIDI_NOTE_ON, 56, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_5);
		// Deck 2 cue loaders use the same notes 52 to 56 and value 127 as deck 1, differing only
		// in their first two values.
		put(new MidiStroke(2,1, MIDI_NOTE_ON, 52, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
		put(new MidiStroke(2,1, MIDI_NOTE_ON, 53, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_2);
		put(new MidiStroke(2,1, MIDI_NOTE_ON, 54, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_3);
		put(new MidiStroke(2,1, MIDI_NOTE_ON, 55, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_4);
		put(new MidiStroke(2,1, MIDI_NOTE_ON, 56, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_5);


	}


}
