package com.solvato.midi.denon;

import solvato.ActionCategory;
import solvato.Listener;

/**
 * Actions of the Denon controllers (and the Hercules DJ4Set) that are not in ActionNames. Each
 * constant carries an id string, a display name and the category it is listed under.
 */
public enum Denon_MidiActions implements Listener {

	// shift
	ACTION_SP_SHIFT(	"sp.shift",                 						"sp shift",             						ActionCategory.SOUNDPLAYER),

	// Cue
	ACTION_SP_CUEPOINT_1(	"sp.cuepoint_1",                 				"sp cuepoint 1",             					ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_2(	"sp.cuepoint_2",                 				"sp cuepoint 2",             					ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_3(	"sp.cuepoint_3",                 				"sp cuepoint 3",             					ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_4(	"sp.cuepoint_4",                 				"sp cuepoint 4",             					ActionCategory.SOUNDPLAYER),

	// Recording
	ACTION_MASTER_START_STOP_RECORDING(	"mixer.start_stop_recording",	"mixer start stop recording",             		ActionCategory.SPECIAL),

	// Cue sampler
	ACTION_SWITCH_CUE_SAMPLER(	"sp.switch_cue_sampler",				"sp switch cue sampler",             			ActionCategory.SOUNDPLAYER),

	// Knob and deck change
	ACTION_KNOB(	"action_knob",										"action knob",             						ActionCategory.SPECIAL),
	ACTION_CHANGE_DECK(	"action_change_deck",							"action change deck",             				ActionCategory.SPECIAL);

	public String id;
	public String name;
	public ActionCategory actionGroup;

	Denon_MidiActions(final String id, final String name, final ActionCategory actionGroup) {
		this.actionGroup = actionGroup;
		this.id = id;
		this.name = name;
		// A null or empty name falls back to the id.
		if (name == null || name.equals("")) {
			this.name = this.id;
		}
	}
}
