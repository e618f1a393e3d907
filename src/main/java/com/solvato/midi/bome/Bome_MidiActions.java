/*
 * Defines the fixed set of actions for this MIDI device. Each action pairs a string id with a
 * display name and an ActionCategory that groups it. Every constant goes through the one
 * constructor, which falls back to the id when no name is given.
 */
package com.solvato.midi.bome;

import solvato.ActionCategory;
import solvato.Listener;

public enum Bome_MidiActions implements Listener {

	ACTION_SP_TIME_MODE("sp.time_mode", "time mode", ActionCategory.SOUNDPLAYER), 
	ACTION_SP_SWITCH_SINGLE_TRACK("sp.single_tracks", "single / tracks", ActionCategory.SOUNDPLAYER), 
	ACTION_SP_LOAD_CUEPOINT_1("sp.load_cp_1", "load cue point 1", ActionCategory.SOUNDPLAYER), 
	ACTION_SP_LOAD_CUEPOINT_2("sp.load_cp_2", "load cue point 2", ActionCategory.SOUNDPLAYER), 
	ACTION_SP_LOAD_CUEPOINT_3("sp.load_cp_3", "load cue point 3", ActionCategory.SOUNDPLAYER), 
	ACTION_SP_LOAD_CUEPOINT_4("sp.load_cp_4", "load cue point 4", ActionCategory.SOUNDPLAYER), 
	ACTION_SP_LOAD_CUEPOINT_5("sp.load_cp_5", "load cue point 5", ActionCategory.SOUNDPLAYER), 
	ACTION_SP_LOAD_CUEPOINT_6("sp.load_cp_6", "load cue point 6", ActionCategory.SOUNDPLAYER), 
	
	/**
	 * The category comes from the third argument, not from the id, so this constant is SOUNDPLAYER
	 * even though its id has no "sp." prefix.
	 */
	ACTION_PITCH_TIME_OR_RANGE("sp_ptor", "switch pitch/time or pitch range", ActionCategory.SOUNDPLAYER), 
	
	
	ACTION_FA_ENABLE_TREE_MODE("fa.enable_treemode", "enable tree mode", ActionCategory.FILEARCHIVE), 
	ACTION_FA_SWITCH_TREE_TABLE_MODE("fa.switch_tree_table_mode", "switch tree/table mode", ActionCategory.FILEARCHIVE), 
	
	
	ACTION_SP_SWITCH_KNOB_MODE("sp.switch_knob_mode", "switch knob mode", ActionCategory.SOUNDPLAYER), 
	/**
	 * The id prefix and the category are independent: this "sp." id belongs to the MIDI category.
	 */
	ACTION_SP_SHOW_BPM_IN_DISPLAY("sp.show_bpm_in_display", "show bpm in display", ActionCategory.MIDI), 
	
	ACTION_MIDI_KNOB("midi.knob", "parameters knob", ActionCategory.MIDI), 
	ACTION_FA_SCROLL("fa.scroll",  "scroll in filearchive", ActionCategory.FILEARCHIVE), 
	
	ACTION_MIDI_KNOB_CLICK("midi.knob.click", "parameters knob click", ActionCategory.MIDI), 
	ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE("fa.load_selected_file", "load selected file in player", ActionCategory.FILEARCHIVE), 

	ACTION_SP_JOGWHEEL_PRESSED("sp.jogwheel.pressed", "jogwheel pressed", ActionCategory.SOUNDPLAYER),
	ACTION_SP_TIME_BUTTON("sp.timemode_or_pitchbpm", "switch time mode or pitch/bpm", ActionCategory.SOUNDPLAYER), 
	
	ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE("midi.function_keys_mode", "switch function keys mode", ActionCategory.MIDI),
	
	ACTION_MIDI_JOG_MODE("midi.jog_mode", " switch jog wheel", ActionCategory.MIDI),
	
	ACTION_BACK_KEY_STATE("bks", "back key state", ActionCategory.MIDI),
	ACTION_SP_TRACK_FORWARD("sp.track.forward", "track forward", ActionCategory.SOUNDPLAYER), 
	
	ACTION_MIXER_MUTE("mixer.mute", "mute on/off", ActionCategory.MIXER)
	;
	
	/**
	 * These fields are public and not final. Enum constants are single shared instances, so any
	 * change made here is seen by every user of the constant.
	 */
	public String id;
	public String name;
	public ActionCategory actionGroup;
	
	
	/**
	 * A null or empty name is replaced by the id, so name is never null or empty after
	 * construction. For example, ("x.y", "", g) gives name "x.y". A name made only of spaces is
	 * kept as it is.
	 */
	Bome_MidiActions(String id, String name, ActionCategory actionGroup) {
		this.actionGroup = actionGroup;
		this.id = id;
		this.name = name;
		if (name == null || name.length() <= 0) {
			this.name = id;
		}
	}

}
