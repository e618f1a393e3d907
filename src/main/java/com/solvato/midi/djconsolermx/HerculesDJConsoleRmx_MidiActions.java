package com.solvato.midi.djconsolermx;

import solvato.ActionCategory;
import solvato.Listener;

/**
 * RMX-only soundplayer actions, used as map targets next to the shared ActionNames in
 * MidiInputMap_HerculesDJConsoleRmx.
 */
public enum HerculesDJConsoleRmx_MidiActions implements Listener {

	/** enables the function 1 key. */
	ACTION_MIDI_FUNCTION_1_ON("sp.function_1_on", "function 1 on", ActionCategory.SOUNDPLAYER),
	/** disables the function 1 key. */
	ACTION_MIDI_FUNCTION_1_OFF("sp.function_1_off", "function 1 off", ActionCategory.SOUNDPLAYER),
	/** enables the function 2 key. */
	ACTION_MIDI_FUNCTION_2_ON("sp.function_2_on", "function 2 on", ActionCategory.SOUNDPLAYER),
	/** disables the function 2 key. */
	ACTION_MIDI_FUNCTION_2_OFF("sp.function_2_off", "function 2 off", ActionCategory.SOUNDPLAYER),
	/** enables the function 3 key. */
	ACTION_MIDI_FUNCTION_3_ON("sp.function_3_on", "function 3 on", ActionCategory.SOUNDPLAYER),
	/** disables the function 3 key. */
	ACTION_MIDI_FUNCTION_3_OFF("sp.function_3_off", "function 3 off", ActionCategory.SOUNDPLAYER),
	/** enables the function 4 key.  */
	ACTION_MIDI_FUNCTION_4_ON("sp.function_4_on", "function 4 on", ActionCategory.SOUNDPLAYER),
	/** disables the function 4 key.  */
	ACTION_MIDI_FUNCTION_4_OFF("sp.function_4_off", "function 4 off", ActionCategory.SOUNDPLAYER),
	/** enables the function 5 key.  */
	ACTION_MIDI_FUNCTION_5_ON("sp.function_5_on", "function 5 on", ActionCategory.SOUNDPLAYER),
	/** disables the function 5 key.  */
	ACTION_MIDI_FUNCTION_5_OFF("sp.function_5_off", "function 5 off", ActionCategory.SOUNDPLAYER),
	/** enables the function 6 key.  */
	ACTION_MIDI_FUNCTION_6_ON("sp.function_6_on", "function 6 on", ActionCategory.SOUNDPLAYER),
	/** disables the function 6 key.  */
	ACTION_MIDI_FUNCTION_6_OFF("sp.function_6_off", "function 6 off", ActionCategory.SOUNDPLAYER),
	
	/** switches function on/off mode  */
	ACTION_MIDI_SWITCH_FUNCTION_MODE("sp.switch_function_mode", "switch function mode", ActionCategory.SOUNDPLAYER),
	
	
	/**
	 * The semicolon ends the constant list. New actions go above it, each with an id, a name and a
	 * category.
	 */
	;


	public String id;
	public String name;

	public ActionCategory actionGroup;

	HerculesDJConsoleRmx_MidiActions(String id, String name, ActionCategory actionGroup) {
		this.actionGroup = actionGroup;
		this.id = id;
		this.name = name;
		// A null or empty name falls back to the id, so a constant given an id always has a name
		// to show.
		if (name == null || name.length() <= 0)
			this.name = this.id;
	}


}
