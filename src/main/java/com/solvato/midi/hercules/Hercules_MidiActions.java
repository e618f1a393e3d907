/*
 * Defines extra controller actions as enum constants. Each constant carries an id string, a
 * display name and an ActionCategory, which are exposed as public fields. The constructor uses the
 * id as the name when no name is given. The constants are grouped by purpose: shift, cue points
 * with matching delete actions, recording, cue sampler, knob and deck change, loop controls and
 * file archive focus.
 */
package com.solvato.midi.hercules;

import solvato.ActionCategory;
import solvato.Listener;

public enum Hercules_MidiActions implements Listener {

	// shift
	ACTION_SP_SHIFT(	"sp.shift",                 									"sp shift",             										ActionCategory.SOUNDPLAYER),

	// Cue
	ACTION_SP_CUEPOINT_1(	"sp.cuepoint_1",                 							"sp cuepoint 1",             									ActionCategory.SOUNDPLAYER),
	/**
	 * Each cue point has a separate delete constant, so setting a point and deleting it are
	 * distinct actions with their own ids.
	 */
	ACTION_SP_CUEPOINT_2(	"sp.cuepoint_2",                 							"sp cuepoint 2",             									ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_3(	"sp.cuepoint_3",                 							"sp cuepoint 3",             									ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_4(	"sp.cuepoint_4",                 							"sp cuepoint 4",             									ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_1_DELETE(	"sp.cuepoint_1_delete",                 		"sp cuepoint 1 delete",             							ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_2_DELETE(	"sp.cuepoint_2_delete",                 		"sp cuepoint 2 delete",             							ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_3_DELETE(	"sp.cuepoint_3_delete",                 		"sp cuepoint 3 delete",             							ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_4_DELETE(	"sp.cuepoint_4_delete",                 		"sp cuepoint 4 delete",             							ActionCategory.SOUNDPLAYER),

	// Aufnahme
	ACTION_MASTER_START_STOP_RECORDING(	"mixer.start_stop_recording",			"mixer start stop recording",             						ActionCategory.SPECIAL),

	// Cuesampler
	ACTION_SWITCH_CUE_SAMPLER(	"sp.switch_cue_sampler",			"sp switch cue sampler",             						ActionCategory.SOUNDPLAYER),

	// Knob und Deckwechsel
	ACTION_KNOB(	"action_knob",								"action knob",             											ActionCategory.SPECIAL),
	/**
	 * The knob and deck change actions belong to the SPECIAL category, not SOUNDPLAYER.
	 */
	ACTION_CHANGE_DECK(	"action_change_deck",					"action change deck",             									ActionCategory.SPECIAL),

	// Cuepoint 5
	ACTION_SP_CUEPOINT_5(	"sp.cuepoint_5",                 							"sp cuepoint 5",             									ActionCategory.SOUNDPLAYER),

	// Manual Auto Loop
	ACTION_SP_SWITCH_MANUAL_AUTO_LOOP(	"sp.switch_manual_atuo_loop",                 	"sp switch manual auto loop",             						ActionCategory.SOUNDPLAYER),

	// Loopbuttons
	ACTION_SP_LOOPBUTTON_1("sp.loopbutton1",  "sp loopbutton1",  ActionCategory.SOUNDPLAYER),
	/**
	 * The three loop buttons differ only by the digit in their id and name.
	 */
	ACTION_SP_LOOPBUTTON_2("sp.loopbutton2",  "sp loopbutton2",  ActionCategory.SOUNDPLAYER),
	ACTION_SP_LOOPBUTTON_3("sp.loopbutton3",  "sp loopbutton3",  ActionCategory.SOUNDPLAYER),
	
	// Focus
	ACTION_FA_FOCUS_TO_FA_TREE("fa.focus_to_fa_tree", "fa focus to fa tree", ActionCategory.FILEARCHIVE),
	/**
	 * This semicolon ends the constant list; the fields and constructor follow.
	 */
	ACTION_FA_FOCUS_TO_FA_TABLE("fa.focus_to_fa_table", "fa focus to fa table", ActionCategory.FILEARCHIVE);

	/**
	 * Dotted or underscored key such as "sp.cuepoint_1".
	 */
	public String id;
	public String name;
	public ActionCategory actionGroup;

	/**
	 * Enum constructors run once per constant when the class is initialized.
	 */
	Hercules_MidiActions(final  String id, final String name, final ActionCategory actionGroup) {
		this.actionGroup = actionGroup;
		this.id = id;
		this.name = name;
		// For example, a constant declared with name "" gets id "sp.shift" as its name; a null
		// name is caught before equals is called.
		if (name == null || name.equals("")) {
			this.name = this.id;
		}
	}

	
}
