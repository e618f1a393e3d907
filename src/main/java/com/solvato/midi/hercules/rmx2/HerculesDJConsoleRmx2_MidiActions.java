/*
 * Defines the soundplayer MIDI actions for this console: six numbered function buttons, each with
 * an on action and an off action, plus one action that switches function mode. Each constant
 * carries a dotted id, a readable name and the SOUNDPLAYER category.
 */
package com.solvato.midi.hercules.rmx2;

import solvato.Listener;
import solvato.ActionCategory;

public enum HerculesDJConsoleRmx2_MidiActions implements Listener
{
	/**
	 * Every id has the sp. prefix, and each name is its id written with spaces, e.g.
	 * sp.function_3_off is named function 3 off.
	 */
	ACTION_MIDI_FUNCTION_1_ON("sp.function_1_on", "function 1 on", ActionCategory.SOUNDPLAYER), ACTION_MIDI_FUNCTION_1_OFF("sp.function_1_off", "function 1 off", ActionCategory.SOUNDPLAYER), ACTION_MIDI_FUNCTION_2_ON(
		"sp.function_2_on", "function 2 on", ActionCategory.SOUNDPLAYER), ACTION_MIDI_FUNCTION_2_OFF("sp.function_2_off", "function 2 off", ActionCategory.SOUNDPLAYER), ACTION_MIDI_FUNCTION_3_ON(
		"sp.function_3_on", "function 3 on", ActionCategory.SOUNDPLAYER), ACTION_MIDI_FUNCTION_3_OFF("sp.function_3_off", "function 3 off", ActionCategory.SOUNDPLAYER), ACTION_MIDI_FUNCTION_4_ON(
		"sp.function_4_on", "function 4 on", ActionCategory.SOUNDPLAYER), ACTION_MIDI_FUNCTION_4_OFF("sp.function_4_off", "function 4 off", ActionCategory.SOUNDPLAYER), ACTION_MIDI_FUNCTION_5_ON(
		"sp.function_5_on", "function 5 on", ActionCategory.SOUNDPLAYER), ACTION_MIDI_FUNCTION_5_OFF("sp.function_5_off", "function 5 off", ActionCategory.SOUNDPLAYER), ACTION_MIDI_FUNCTION_6_ON(
		"sp.function_6_on", "function 6 on", ActionCategory.SOUNDPLAYER), ACTION_MIDI_FUNCTION_6_OFF("sp.function_6_off", "function 6 off", ActionCategory.SOUNDPLAYER), ACTION_MIDI_SWITCH_FUNCTION_MODE(
		"sp.switch_function_mode", "switch function mode", ActionCategory.SOUNDPLAYER);

	public String id;

	public String name;

	public ActionCategory actionGroup;

	private HerculesDJConsoleRmx2_MidiActions(String id, String name, ActionCategory actionGroup)
	{
		this.actionGroup = actionGroup;
		this.id = id;
		this.name = name;
		// A null or empty name falls back to the id, so passing null for sp.switch_function_mode
		// would make that id the name.
		if (name == null || name.length() <= 0)
			this.name = this.id;
	}
}
