/*
 * Builds the default table that turns incoming MIDI messages from the EKS Otus controller into
 * named application actions. createDefaultMap starts from an empty HashMap and fills it through
 * the inherited put. Each key is a MidiStroke built from small numbers, a message kind (note-on,
 * control change or pitch bend) and a note or controller number, and each value is an action name
 * from ActionNames or EKSOtus_MidiActions. Nothing here looks strokes up; the class only supplies
 * the entries and forwards the device name to AbstractMidiKeymap.
 */
package com.solvato.midi.eksotus;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_EKSOtus extends AbstractMidiKeymap {
	@Override
	protected void createDefaultMap() {
		// A new HashMap is assigned before any put, so each call starts from an empty table
		// instead of adding to entries from an earlier call.
		map = new HashMap<>();
		
		// Play Button
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 42), ActionNames.ACTION_SP_PLAY);
		// Deck buttons come in pairs: the (1, 0) stroke and the (2, 1) stroke share a note number
		// and an action, so the two differ only in the first two constructor arguments.
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 42), ActionNames.ACTION_SP_PLAY);
		// Direct Play Button
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 44), ActionNames.ACTION_SP_DIRECT_PLAY);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 44), ActionNames.ACTION_SP_DIRECT_PLAY);
		// Cue Button
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 43), ActionNames.ACTION_SP_CUE);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 43), ActionNames.ACTION_SP_CUE);
		
		// Scratch
		put(new MidiStroke(1, 0, MIDI_CC, 96), ActionNames.ACTION_SP_JOGWHEEL);
		// Scratch (CC 96) and pitchbend (CC 78) are control-change strokes with no fifth argument,
		// unlike the touch entries below, so no controller value is named in the key.
		put(new MidiStroke(2, 1, MIDI_CC, 96), ActionNames.ACTION_SP_JOGWHEEL);
		
		// Jogwheel Pitchbend
		put(new MidiStroke(1, 0, MIDI_CC, 78), ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);
		put(new MidiStroke(2, 1, MIDI_CC, 78), ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);
		
		// Touch Jogwheel
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 47, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 47, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		// Touch on and off share note 47; only the fifth argument, 127 for on and 0 for off, sends
		// the same note to two different actions.
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 47, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 47, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);

		// Pitch Slider Player 1
		MidiStroke stroke;
		(stroke = new MidiStroke( 0, MIDI_PITCH_BEND)).setPlayerID(1);
		// The pitch faders use the two-argument constructor, which takes no player number;
		// setPlayerID adds it afterwards, 1 for the stroke built with 0 and 2 for the one built
		// with 1, before each stroke is put.
		put(stroke, ActionNames.ACTION_SP_PITCH_FADER);
		// Pitch Slider Player 2
		MidiStroke stroke1;
		(stroke1 = new MidiStroke( 1, MIDI_PITCH_BEND)).setPlayerID(2);
		put(stroke1, ActionNames.ACTION_SP_PITCH_FADER);
		
		
		
		// Forward
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 46), ActionNames.ACTION_SP_SEARCH_FORWARD);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 46), ActionNames.ACTION_SP_SEARCH_FORWARD);
		// Backward
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 45), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 45), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		
		// Load Cuepoint 1
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 64), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 64), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
		
		// PFL/Mix
		put(new MidiStroke(1, 0, MIDI_CC, 77), ActionNames.ACTION_MIXER_PFL_MIX);
		put(new MidiStroke(2, 1, MIDI_CC, 77), ActionNames.ACTION_MIXER_PFL_MIX);
		
		// Crossfader
		put(new MidiStroke(1, 0, MIDI_CC, 76), ActionNames.ACTION_MIXER_CROSSFADER);
		put(new MidiStroke(2, 1, MIDI_CC, 76), ActionNames.ACTION_MIXER_CROSSFADER);
		
		// Preview-Player
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 62), ActionNames.ACTION_PL_PREVIEWPLAYER);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 62), ActionNames.ACTION_PL_PREVIEWPLAYER);
		
		// Eq High
		put(new MidiStroke(1, 0, MIDI_CC, 69), ActionNames.ACTION_MIXER_EQ_HIGH);
		// Mixer knobs register all four combinations: under first argument 1 EQ High is controller
		// 69, under 2 it is 73, and each is listed for both 0 and 1 as second argument.
		put(new MidiStroke(1, 1, MIDI_CC, 69), ActionNames.ACTION_MIXER_EQ_HIGH);
		put(new MidiStroke(2, 0, MIDI_CC, 73), ActionNames.ACTION_MIXER_EQ_HIGH);
		put(new MidiStroke(2, 1, MIDI_CC, 73), ActionNames.ACTION_MIXER_EQ_HIGH);

		// Eq Mid
		put(new MidiStroke(1, 0, MIDI_CC, 70), ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(1, 1, MIDI_CC, 70), ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(2, 0, MIDI_CC, 74), ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(2, 1, MIDI_CC, 74), ActionNames.ACTION_MIXER_EQ_MID);

		// Eq Low
		put(new MidiStroke(1, 0, MIDI_CC, 71), ActionNames.ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(1, 1, MIDI_CC, 71), ActionNames.ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(2, 0, MIDI_CC, 75), ActionNames.ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(2, 1, MIDI_CC, 75), ActionNames.ACTION_MIXER_EQ_LOW);
				
		// Gain
		put(new MidiStroke(1, 0, MIDI_CC, 68), ActionNames.ACTION_MIXER_GAIN);
		put(new MidiStroke(1, 1, MIDI_CC, 68), ActionNames.ACTION_MIXER_GAIN);
		put(new MidiStroke(2, 0, MIDI_CC, 72), ActionNames.ACTION_MIXER_GAIN);
		put(new MidiStroke(2, 1, MIDI_CC, 72), ActionNames.ACTION_MIXER_GAIN);

		// Monitor On Off
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 36), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		// Same four-way layout as the EQ and gain knobs, but with note-on strokes on notes 36 and
		// 37.
		put(new MidiStroke(1, 1, MIDI_NOTE_ON, 36), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 37), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 37), ActionNames.ACTION_MIXER_MONITOR_ONOFF);		
		
		// Sync BPM
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 38), ActionNames.ACTION_SP_SYNC_BPM);
		put(new MidiStroke(1, 1, MIDI_NOTE_ON, 38), ActionNames.ACTION_SP_SYNC_BPM);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 39), ActionNames.ACTION_SP_SYNC_BPM);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 39), ActionNames.ACTION_SP_SYNC_BPM);
		
		// Switch Pitch Time
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 40), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		put(new MidiStroke(1, 1, MIDI_NOTE_ON, 40), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 41), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 41), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		
		// Set Auto Loop
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 53, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_8);
		// Auto loop buttons carry 127 as fifth argument, so only that value is listed for notes 53
		// to 56; no entry exists for 0 on these notes, unlike the manual loop buttons below.
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 53, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_8);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 54, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_4);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 54, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_4);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 55, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_2);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 55, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_2);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 56, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 56, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1);
		
		// Set Manual Loop
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 57), ActionNames.ACTION_SP_SET_LOOP_IN);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 57), ActionNames.ACTION_SP_SET_LOOP_IN);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 58), ActionNames.ACTION_SP_SET_LOOP_OUT);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 58), ActionNames.ACTION_SP_SET_LOOP_OUT);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 59), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 59), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);

		
		// Scroll Favoriten-Baum
		put(new MidiStroke(1, 0, MIDI_CC, 66), EKSOtus_MidiActions.ACTION_MIDI_SCROLL_FA_TREE);
		// The favorites tree is registered only under first argument 1, and the favorites list (CC
		// 65) below only under 2.
		put(new MidiStroke(1, 1, MIDI_CC, 66), EKSOtus_MidiActions.ACTION_MIDI_SCROLL_FA_TREE);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 51), EKSOtus_MidiActions.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE);
		put(new MidiStroke(1, 1, MIDI_NOTE_ON, 51), EKSOtus_MidiActions.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE);
		
		// Scroll Favoriten
		put(new MidiStroke(2, 0, MIDI_CC, 65), EKSOtus_MidiActions.ACTION_MIDI_SCROLL_FA);
		put(new MidiStroke(2, 1, MIDI_CC, 65), EKSOtus_MidiActions.ACTION_MIDI_SCROLL_FA);
		
		// Loading the selected favorites track follows the deck-button pairing, (1, 0) and (2, 1),
		// on the same note 50.
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 50), EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_TRACK_FA);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 50), EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_TRACK_FA);
		
		// Scroll Playlist
		put(new MidiStroke(1, 0, MIDI_CC, 67), EKSOtus_MidiActions.ACTION_MIDI_SCROLL_PLAYLIST);
		put(new MidiStroke(1, 1, MIDI_CC, 67), EKSOtus_MidiActions.ACTION_MIDI_SCROLL_PLAYLIST);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 52), EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
		put(new MidiStroke(1, 1, MIDI_NOTE_ON, 52), EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);

		// Scroll Playlist
		put(new MidiStroke(2, 0, MIDI_CC, 64), EKSOtus_MidiActions.ACTION_MIDI_SCROLL_PLAYLIST);
		// Both playlist blocks map to the same two action names but with different numbers, 67 and
		// 52 under first argument 1, 64 and 49 under 2; only the stroke tells them apart.
		put(new MidiStroke(2, 1, MIDI_CC, 64), EKSOtus_MidiActions.ACTION_MIDI_SCROLL_PLAYLIST);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 49), EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 49), EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
		
		// Change Tool Switch Panel
		put(new MidiStroke(0, MIDI_NOTE_ON, 61), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
		put(new MidiStroke(1, MIDI_NOTE_ON, 61), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
		
	}
	
	/**
	 * The name goes straight to AbstractMidiKeymap; MidiReceiver_EKSOtus passes its UMID here, not
	 * its display name.
	 */
	public MidiInputMap_EKSOtus(String deviceName) {
		super(deviceName);
	}
}
