package com.solvato.midi.americanAudio.dp2;

import solvato.ActionCategory;
import solvato.Listener;

/**
 * Actions of the DP2 that are not in ActionNames: choosing which row of sampler slots the pads
 * play. Each constant carries an id string, a display name and the category it is listed under.
 */
public enum AmericanAudioDP2_MidiActions implements Listener {

	ACTION_MIDI_SAMPLEPLAYER_ROW_0("midi.sampleplayer_row_0", "sampleplayer row 1", ActionCategory.MIDI),
	ACTION_MIDI_SAMPLEPLAYER_ROW_1("midi.sampleplayer_row_1", "sampleplayer row 2", ActionCategory.MIDI),
	ACTION_MIDI_SAMPLEPLAYER_ROW_2("midi.sampleplayer_row_2", "sampleplayer row 3", ActionCategory.MIDI),
	ACTION_MIDI_SAMPLEPLAYER_ROW_3("midi.sampleplayer_row_3", "sampleplayer row 4", ActionCategory.MIDI);

	public String id;
	public String name;
	public ActionCategory actionGroup;

	AmericanAudioDP2_MidiActions(String id, String name, ActionCategory actionGroup) {
		this.actionGroup = actionGroup;
		this.id = id;
		this.name = name;
		// A null or empty name falls back to the id.
		if (name == null || name.length() <= 0) {
			this.name = this.id;
		}
	}
}
