/*
 * Declares the Vestax-specific actions that the input map can bind. Each carries a string id, a
 * display name and an ActionCategory that groups it as mixer, sound player, file archive, playlist
 * or special. The constructor stores all three and falls back to the id when the name is null or
 * empty.
 */
package com.solvato.midi.vestax.vci100;

import solvato.ActionCategory;
import solvato.Listener;

public enum Vestax_MidiActions implements Listener{
	
	
	
	/********
	 * MIXER
	 ********/
	
	/*Control effects of player*/
	ACTION_MIXER_EFFECTS_FLANGER_PLAYER1_2("mixer.effects.flanger.player1_2", "mixer effects flanger player1_2",ActionCategory.MIXER),
	
	/**
	 * The three effect knobs and three effect switches ending in _PLAYER1_2 are bound to strokes
	 * without a player: controllers 0x54 to 0x56 and notes 0x55, 0x58 and 0x5B.
	 */
	ACTION_MIXER_EFFECTS_CUTOFF_PLAYER1_2("mixer.effects.cutoff.player1_2", "mixer effects cutoff player1_2",ActionCategory.MIXER),
	
	ACTION_MIXER_EFFECTS_RESONANCE_PLAYER1_2("mixer.effects.resonance.player1_2", "mixer effects resonance player1_2",ActionCategory.MIXER),
	/*Control on/off switch of FX's */
	ACTION_MIXER_EFFECTS_FLANGER_ONOFF_PLAYER1_2("mixer.effects.flanger.onoff.player1_2", "mixer effects flanger onoff player1_2",ActionCategory.MIXER),
	
	ACTION_MIXER_EFFECTS_CUTOFF_ONOFF_PLAYER1_2("mixer.effects.cutoff.onoff.player1_2", "mixer effects cutoff onoff player1_2",ActionCategory.MIXER),
	
	ACTION_MIXER_EFFECTS_RESONANCE_ONOFF_PLAYER1_2("mixer.effects.resonance.onoff.player1_2", "mixer effects resonance onoff player1_2",ActionCategory.MIXER),
	
	
	/***************
	 *  SOUND PLAYER
	 ***************/
	ACTION_SP_CUEPOINT_1("sp.cuepoint_1", "sp cuepoint 1",ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_2("sp.cuepoint_2", "sp cuepoint 2",ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_3("sp.cuepoint_3", "sp cuepoint 3",ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_4("sp.cuepoint_4", "sp cuepoint 4",ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_5("sp.cuepoint_5", "sp cuepoint 5",ActionCategory.SOUNDPLAYER),
	ACTION_SP_CUEPOINT_6("sp.cuepoint_6", "sp cuepoint 6",ActionCategory.SOUNDPLAYER),
	
	ACTION_SWITCH_FOCUSED_PLAYER("switch_focused_player", "switch focused player",ActionCategory.SOUNDPLAYER),
	
	/*Loops*/
	ACTION_SP_SET_LOOP_IN_VESTAX("sp.loop.in", "loop in",ActionCategory.SOUNDPLAYER),
	ACTION_SP_SET_LOOP_OUT_VESTAX("sp.loop.out", "loop out",ActionCategory.SOUNDPLAYER),
	ACTION_SP_SET_LOOP_ACTIVATE_VESTAX("sp.loop.activate", "activate",ActionCategory.SOUNDPLAYER),
	ACTION_SP_SET_LOOP_RANGE_INCREASE_VESTAX("sp.loop.increase", "loop increase",ActionCategory.SOUNDPLAYER),
	ACTION_SP_SET_LOOP_RANGE_DECREASE_VESTAX("sp.loop.decrease", "loop decrease",ActionCategory.SOUNDPLAYER),
	
	ACTION_SP_JOGWHEEL_VESTAX("sp.jogwheel", "jogwheel",ActionCategory.SOUNDPLAYER),
	
	
	/**
	 * Bound per deck, to note 0x42 for player 1 and note 0x43 for player 2.
	 */
	ACTION_SP_SET_LOOP_RANGE_4_AND_LOOP("sp.loop4", "loop4 ",ActionCategory.SOUNDPLAYER),
	
	/********
	 * SPECIAL
	 ********/
	ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE("prefs.save_load_cue_mode","save_load_cue_mode ",ActionCategory.SPECIAL),
	
	/**
	 * An id prefix and its category are set separately and need not agree:
	 * ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE is SPECIAL with a prefs. id, and ACTION_KNOB has no
	 * prefix at all.
	 */
	ACTION_MIXER_CHANGE_PITCH_RANGE("mixer.change_pitch_range","mixer change pitch range",ActionCategory.MIXER),
	
	ACTION_MIXER_FX_BUTTON_1("mixer.fx_button1","mixer fx button1",ActionCategory.MIXER),
	ACTION_MIXER_FX_BUTTON_2("mixer.fx_button2","mixer fx button2",ActionCategory.MIXER),
	ACTION_MIXER_FX_KNOB_1("mixer.fx_knob1","mixer fx knob1",ActionCategory.MIXER),
	
	ACTION_MIDI_SCROLL_FA_TREE("fa.scroll_fa_tree","scroll fa tree",ActionCategory.FILEARCHIVE),
	ACTION_MIDI_SCROLL_FA("fa.scroll_fa_table","scroll fa table",ActionCategory.FILEARCHIVE),
	
	ACTION_KNOB("action_knob","action knob",ActionCategory.SPECIAL),
	
	
	
	
	
	
	ACTION_MIXER_AUTODJ_ON("adj_on","adj on",ActionCategory.MIXER),
	ACTION_MIXER_AUTODJ_OFF("adj_off","adj off",ActionCategory.MIXER),
	
	ACTION_SET_MODE_SAMPLER("functions_buttons_mode_sampler","functions buttons mode sampler",ActionCategory.SPECIAL),
	ACTION_SET_MODE_LOOP("functions_buttons_mode_loop","functions buttons mode loop",ActionCategory.SPECIAL),
	
	
	
	ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE("fa.expand_or_collapse_fa_tree","expand or collaps fa tree",ActionCategory.FILEARCHIVE),
	
	ACTION_MIDI_LOAD_SELECTED_TRACK_FA("fa.load_selected_track","fa load selected track",ActionCategory.FILEARCHIVE),
	
	ACTION_MIDI_SCROLL_PLAYLIST("pl.scroll_playlist","pl scroll playlist",ActionCategory.PLAYLIST),
	ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER("pl.load_into_player","pl load into player",ActionCategory.PLAYLIST),
	
	
	
	/**
	 * The lone semicolon closes the constant list before the fields and constructor.
	 */
	;
	
	
	
	
	
	
	/**
	 * Public, non-final fields that only the constructor sets here; callers read them directly
	 * rather than through getters.
	 */
	public String id;
	public String name;
	public ActionCategory actionGroup;
	
	
	/**
	 * Names are kept as given, including the trailing spaces in "loop4 " and "save_load_cue_mode
	 * ", since the fallback checks only for null or empty.
	 */
	Vestax_MidiActions(final String id, final String name,ActionCategory actionGroup){
		this.actionGroup = actionGroup;
		this.id = id;
		this.name = name;
		// Example: a null name with id sp.loop.in yields the name sp.loop.in.
		if (name == null || name.equals("")){
			this.name = this.id;
		}
	}

}
