/*
 * Fills the default table from controller messages to action names for the console. Nearly every
 * action is bound twice, once with leading value 1 and once with 2, each on its own control
 * number; the crossfader alone uses the shorter constructor with no leading value. Across the
 * whole table each control number appears once, covering 1 to 28 and 34 to 46, so no two entries
 * share a stroke.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_HerculesDJConsole extends AbstractMidiKeymap {

	public MidiInputMap_HerculesDJConsole(String id) {
		super(id);
	}

	protected void createDefaultMap() {
		// Starts from a fresh map, so bindings left from an earlier call are dropped before the
		// defaults go in.
		map = new HashMap<>();

		// buttons
		put(new MidiStroke(1, 0, MIDI_CC, 8),
				ActionNames.ACTION_SP_PLAY);
		put(new MidiStroke(2, 0, MIDI_CC, 2),
				ActionNames.ACTION_SP_PLAY);

		put(new MidiStroke(1, 0, MIDI_CC, 9),
				ActionNames.ACTION_SP_CUE);
		put(new MidiStroke(2, 0, MIDI_CC, 3),
				ActionNames.ACTION_SP_CUE);

		put(new MidiStroke(1, 0, MIDI_CC, 41),
				ActionNames.ACTION_SP_PITCH_FADER);
		put(new MidiStroke(2, 0, MIDI_CC, 42),
				ActionNames.ACTION_SP_PITCH_FADER);

		put(new MidiStroke(1, 0, MIDI_CC, 19),
				ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(new MidiStroke(2, 0, MIDI_CC, 23),
				ActionNames.ACTION_SP_PITCH_BEND_UP);

		put(new MidiStroke(1, 0, MIDI_CC, 20),
				ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(new MidiStroke(2, 0, MIDI_CC, 24),
				ActionNames.ACTION_SP_PITCH_BEND_DOWN);

		put(new MidiStroke(1, 0, MIDI_CC, 43),
				ActionNames.ACTION_HERCULES_VOLUME_KNOB);
		put(new MidiStroke(2, 0, MIDI_CC, 44),
				ActionNames.ACTION_HERCULES_VOLUME_KNOB);

		// browser
		put(new MidiStroke(1, 0, MIDI_CC, 12),
				ActionNames.ACTION_SPECIAL_SEARCH_FORWARD_AND_OPEN_TREE);
		// Here the 2 entries add the file to the playlist where the 1 entries open or close the
		// tree, so the two sides do not mirror each other.
		put(new MidiStroke(2, 0, MIDI_CC, 6),
				ActionNames.ACTION_SPECIAL_SEARCH_FORWARD_AND_ADD_FILE_TO_PLAYLIST);

		put(new MidiStroke(1, 0, MIDI_CC, 11),
				ActionNames.ACTION_SPECIAL_SEARCH_BACKWARD_AND_CLOSE_TREE);
		put(new MidiStroke(2, 0, MIDI_CC, 5),
				ActionNames.ACTION_SPECIAL_SEARCH_BACKWARD_AND_ADD_FILE_TO_PLAYLIST);

		put(new MidiStroke(1, 0, MIDI_CC, 27),
				ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		put(new MidiStroke(2, 0, MIDI_CC, 28),
				ActionNames.ACTION_SP_LOAD_SELECTED_FILE);

		// eq knobs
		put(new MidiStroke(1, 0, MIDI_CC, 37),
				ActionNames.ACTION_MIXER_EQ_LOW);
		// The 2 entries use 34 to 36 for low, mid and high, while the 1 entries use 37 to 39 in
		// the same order.
		put(new MidiStroke(2, 0, MIDI_CC, 34),
				ActionNames.ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(1, 0, MIDI_CC, 38),
				ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(2, 0, MIDI_CC, 35),
				ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(1, 0, MIDI_CC, 39),
				ActionNames.ACTION_MIXER_EQ_HIGH);
		put(new MidiStroke(2, 0, MIDI_CC, 36),
				ActionNames.ACTION_MIXER_EQ_HIGH);

		// crossfader
		put(new MidiStroke(0, MIDI_CC, 40),
				ActionNames.ACTION_MIXER_CROSSFADER);

		// headphones
		put(new MidiStroke(1, 0, MIDI_CC, 21),
				ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		put(new MidiStroke(2, 0, MIDI_CC, 25),
				ActionNames.ACTION_MIXER_MONITOR_ONOFF);

		// jogwheels
		put(new MidiStroke(1, 0, MIDI_CC, 45),
				ActionNames.ACTION_SP_JOGWHEEL);
		put(new MidiStroke(2, 0, MIDI_CC, 46),
				ActionNames.ACTION_SP_JOGWHEEL);

		// eq kill off
		// high - 13
		// mid - 14
		// low - 15
		put(new MidiStroke(1, 0, MIDI_CC, 13),
				ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
		put(new MidiStroke(1, 0, MIDI_CC, 14),
				ActionNames.ACTION_MIXER_EQ_MID_KILL);
		put(new MidiStroke(1, 0, MIDI_CC, 15),
				ActionNames.ACTION_MIXER_EQ_LOW_KILL);

		// The 2 entries keep the same high, mid, low order on 16, 17 and 18.
		put(new MidiStroke(2, 0, MIDI_CC, 16),
				ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
		put(new MidiStroke(2, 0, MIDI_CC, 17),
				ActionNames.ACTION_MIXER_EQ_MID_KILL);
		put(new MidiStroke(2, 0, MIDI_CC, 18),
				ActionNames.ACTION_MIXER_EQ_LOW_KILL);

		// These two controls have no counterpart: 4 under 1 changes the console mode, and 10 under
		// 2 changes the tool switch panel.
		put(new MidiStroke(1, 0, MIDI_CC, 4),
				ActionNames.ACTION_MIDI_CHANGE_CONSOLE_MODE);
		put(new MidiStroke(2, 0, MIDI_CC, 10),
				ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
		// The three-button mode toggle is reachable from 7 under 1 and from 1 under 2, so either
		// control sends the same action.
		put(new MidiStroke(1, 0, MIDI_CC, 7),
				ActionNames.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE);
		put(new MidiStroke(2, 0, MIDI_CC, 1),
				ActionNames.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE);

		put(new MidiStroke(1, 0, MIDI_CC, 22),
				ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		put(new MidiStroke(2, 0, MIDI_CC, 26),
				ActionNames.ACTION_SP_SWITCH_PITCH_TIME);

	}
}
