/*
 * Holds the fixed catalogue of map actions and answers four queries over it: by id, by target, by
 * touched control, and the set of targets in use. Each query is a linear scan of values() in
 * declaration order. That order therefore decides which constant getActionsByID returns first, the
 * order of the lists built for a target or a control, and the order of the target set. getText
 * adds a display string by asking IconCache for a key built from the id, and uses the id itself
 * when nothing is found. Nothing is cached, so every call builds a fresh list or set.
 */
package com.solvato.midi.midi_learn.actions;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import solvato.ActionTarget;
import solvato.ControlId;
import solvato.IconCache;

/**
 * The actions a MIDI map can name. Each constant carries the id written in the map, the target it
 * is grouped under, and the on-screen control it belongs to (null when there is none), which MIDI
 * learn uses to find the actions of a touched control. UMActionMap_New_V2 builds the action for an
 * id.
 */
public enum UMActionsEnum_New {
	/**
	 * Each id is the constant name without its ACTION_ prefix, in lower case. For example,
	 * ACTION_SP_PLAY carries sp_play. Maps hold the id string, not the constant name, so renaming
	 * a constant is harmless, but changing an id makes getActionsByID return null for any map that
	 * still names the old string.
	 */
	ACTION_SP_PLAY("sp_play", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PLAY),
	/**
	 * The _ON and _OFF variants share the control of the plain action. The list for
	 * SP_BUTTON_PLAY's qualified id is therefore ACTION_SP_PLAY, ACTION_SP_PLAY_ON,
	 * ACTION_SP_PLAY_OFF, in that order, because that is the order in which they are declared.
	 */
	ACTION_SP_PLAY_ON("sp_play_on", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PLAY),
	ACTION_SP_PLAY_OFF("sp_play_off", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PLAY),
	ACTION_SP_PAUSE("sp_pause", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PAUSE),
	ACTION_SP_PAUSE_ON("sp_pause_on", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PAUSE),
	ACTION_SP_PAUSE_OFF("sp_pause_off", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PAUSE),
	ACTION_SP_CUE("sp_cue", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_CUE),
	ACTION_SP_CUE_ON("sp_cue_on", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_CUE),
	ACTION_SP_CUE_OFF("sp_cue_off", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_CUE),
	/**
	 * Cue-play has only an _ON and an _OFF variant and no plain action, so its control lists
	 * exactly these two constants.
	 */
	ACTION_SP_CUEPLAY_ON("sp_cueplay_on", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_CUEPLAY),
	ACTION_SP_CUEPLAY_OFF("sp_cueplay_off", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_CUEPLAY),
	/**
	 * The mixed case in the constant name does not reach the id, which is all lower case.
	 * getActionsByID compares with equals, so case matters: sp_track_forward matches,
	 * SP_TRACK_FORWARD returns null.
	 */
	ACTION_SP_Track_FORWARD("sp_track_forward", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_TRACK_FORWARD),
	ACTION_SP_Track_FORWARD_ON("sp_track_forward_on", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_TRACK_FORWARD),
	ACTION_SP_Track_FORWARD_OFF("sp_track_forward_off", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_TRACK_FORWARD),
	ACTION_SP_Track_BackWARD("sp_track_backward", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_TRACK_BACKWARD),
	ACTION_SP_Track_BackWARD_ON("sp_track_backward_on", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_TRACK_BACKWARD),
	ACTION_SP_Track_BackWARD_OFF("sp_track_backward_off", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_TRACK_BACKWARD),
	/**
	 * The search constants have a null control, so getPossibleActionsByComponentID never returns
	 * them. They can be reached only by id or through getActionsByTarget.
	 */
	ACTION_SP_SEARCH("sp_search", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SEARCH_FORWARD("sp_search_forward", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SEARCH_FORWARD_ON("sp_search_forward_on", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SEARCH_FORWARD_OFF("sp_search_forward_off", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SEARCH_BACKWARD("sp_search_backward", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SEARCH_BACKWARD_ON("sp_search_backward_on", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SEARCH_BACKWARD_OFF("sp_search_backward_off", ActionTarget.TARGET_SOUNDPLAYER, null),
	/**
	 * Frame search forward and backward, like pitch bend up and down below, come only as _ON/_OFF
	 * pairs on one control each. Each of these four controls lists exactly two actions.
	 */
	ACTION_SP_FRAMESEARCH_FORWARD_ON("sp_framesearch_forward_on", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_FRAMESEARCH_FORWARD),
	ACTION_SP_FRAMESEARCH_FORWARD_OFF("sp_framesearch_forward_off", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_FRAMESEARCH_FORWARD),
	ACTION_SP_FRAMESEARCH_BackWARD_ON("sp_framesearch_backward_on", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_FRAMESEARCH_BACKWARD),
	ACTION_SP_FRAMESEARCH_BackWARD_OFF("sp_framesearch_backward_off", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_FRAMESEARCH_BACKWARD),
	ACTION_SP_PITCHBEND_UP_ON("sp_pitchbend_up_on", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHBEND_UP),
	ACTION_SP_PITCHBEND_UP_OFF("sp_pitchbend_up_off", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHBEND_UP),
	ACTION_SP_PITCHBEND_DOWN_ON("sp_pitchbend_down_on", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHBEND_DOWN),
	ACTION_SP_PITCHBEND_DOWN_OFF("sp_pitchbend_down_off", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHBEND_DOWN),
	/**
	 * Pitch value down and up follow the plain, _ON, _OFF triple pattern on their own controls.
	 */
	ACTION_SP_PITCHVALUE_DOWN("sp_pitchvalue_down", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHVALUE_DOWN),
	ACTION_SP_PITCHVALUE_DOWN_ON("sp_pitchvalue_down_on", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHVALUE_DOWN),
	ACTION_SP_PITCHVALUE_DOWN_OFF("sp_pitchvalue_down_off", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHVALUE_DOWN),
	ACTION_SP_PITCHVALUE_UP("sp_pitchvalue_up", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHVALUE_UP),
	ACTION_SP_PITCHVALUE_UP_ON("sp_pitchvalue_up_on", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHVALUE_UP),
	ACTION_SP_PITCHVALUE_UP_OFF("sp_pitchvalue_up_off", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHVALUE_UP),
	/**
	 * The pitch reset button and the pitch fader each have a single action, so a lookup by either
	 * control returns a one-element list.
	 */
	ACTION_SP_PITCHRESET("sp_pitchreset", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHRESET),
	ACTION_SP_PITCH_FADER("sp_pitch_fader", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_FADER_PITCH),
	ACTION_SP_SET_LOOP_ACTIVATE("sp_set_loop_activate", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_SET_LOOP_ACTIVATE),
	ACTION_SP_SET_LOOP_ACTIVATE_ON("sp_set_loop_activate_on", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_SET_LOOP_ACTIVATE),
	ACTION_SP_SET_LOOP_ACTIVATE_OFF("sp_set_loop_activate_off", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_SET_LOOP_ACTIVATE),
	ACTION_SP_SET_LOOP_IN("sp_set_loop_in", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_SET_LOOP_IN),
	ACTION_SP_SET_LOOP_OUT("sp_set_loop_out", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_SET_LOOP_OUT),
	ACTION_SP_SET_LOOP_RANGE_INCREASE("sp_set_loop_range_increase", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_LOOP_INCREASE),
	ACTION_SP_SET_LOOP_RANGE_DECREASE("sp_set_loop_range_decrease", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_LOOP_DECREASE),
	/**
	 * These thirty-two slot constants all have a null control: load-or-save, load, save and
	 * delete, eight slots each. The slot is told only by the _1 to _8 suffix of the id, and none
	 * of these constants appears in a control's list.
	 */
	ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_1("sp_load_or_save_loop_range_1", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_2("sp_load_or_save_loop_range_2", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_3("sp_load_or_save_loop_range_3", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_4("sp_load_or_save_loop_range_4", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_5("sp_load_or_save_loop_range_5", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_6("sp_load_or_save_loop_range_6", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_7("sp_load_or_save_loop_range_7", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_8("sp_load_or_save_loop_range_8", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_LOOP_RANGE_1("sp_load_loop_range_1", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_LOOP_RANGE_2("sp_load_loop_range_2", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_LOOP_RANGE_3("sp_load_loop_range_3", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_LOOP_RANGE_4("sp_load_loop_range_4", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_LOOP_RANGE_5("sp_load_loop_range_5", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_LOOP_RANGE_6("sp_load_loop_range_6", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_LOOP_RANGE_7("sp_load_loop_range_7", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_LOOP_RANGE_8("sp_load_loop_range_8", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_LOOP_RANGE_1("sp_save_loop_range_1", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_LOOP_RANGE_2("sp_save_loop_range_2", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_LOOP_RANGE_3("sp_save_loop_range_3", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_LOOP_RANGE_4("sp_save_loop_range_4", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_LOOP_RANGE_5("sp_save_loop_range_5", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_LOOP_RANGE_6("sp_save_loop_range_6", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_LOOP_RANGE_7("sp_save_loop_range_7", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_LOOP_RANGE_8("sp_save_loop_range_8", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_LOOP_RANGE_1("sp_delete_loop_range_1", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_LOOP_RANGE_2("sp_delete_loop_range_2", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_LOOP_RANGE_3("sp_delete_loop_range_3", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_LOOP_RANGE_4("sp_delete_loop_range_4", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_LOOP_RANGE_5("sp_delete_loop_range_5", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_LOOP_RANGE_6("sp_delete_loop_range_6", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_LOOP_RANGE_7("sp_delete_loop_range_7", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_LOOP_RANGE_8("sp_delete_loop_range_8", ActionTarget.TARGET_SOUNDPLAYER, null),
	/**
	 * The eleven loop length constants, from 1_32 up to 32, also carry no control and are picked
	 * by id only.
	 */
	ACTION_SP_LOOP_1_32("sp_loop_1_32", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOOP_1_16("sp_loop_1_16", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOOP_1_8("sp_loop_1_8", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOOP_1_4("sp_loop_1_4", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOOP_1_2("sp_loop_1_2", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOOP_1("sp_loop_1", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOOP_2("sp_loop_2", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOOP_4("sp_loop_4", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOOP_8("sp_loop_8", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOOP_16("sp_loop_16", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOOP_32("sp_loop_32", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SYNC_BPM("sp_sync_bpm", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_SYNC),
	ACTION_SP_SWITCH_PITCH_TIME("sp_switch_pitch_time", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_SWITCH_PITCH_TIME),
	/**
	 * The thirty-two cue point constants mirror the loop range slots: four kinds, eight numbered
	 * slots each, and all with a null control.
	 */
	ACTION_SP_LOAD_OR_SAVE_CUEPOINT_1("sp_load_or_save_cuepoint_1", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_OR_SAVE_CUEPOINT_2("sp_load_or_save_cuepoint_2", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_OR_SAVE_CUEPOINT_3("sp_load_or_save_cuepoint_3", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_OR_SAVE_CUEPOINT_4("sp_load_or_save_cuepoint_4", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_OR_SAVE_CUEPOINT_5("sp_load_or_save_cuepoint_5", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_OR_SAVE_CUEPOINT_6("sp_load_or_save_cuepoint_6", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_OR_SAVE_CUEPOINT_7("sp_load_or_save_cuepoint_7", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_OR_SAVE_CUEPOINT_8("sp_load_or_save_cuepoint_8", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_CUEPOINT_1("sp_load_cuepoint_1", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_CUEPOINT_2("sp_load_cuepoint_2", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_CUEPOINT_3("sp_load_cuepoint_3", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_CUEPOINT_4("sp_load_cuepoint_4", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_CUEPOINT_5("sp_load_cuepoint_5", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_CUEPOINT_6("sp_load_cuepoint_6", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_CUEPOINT_7("sp_load_cuepoint_7", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_LOAD_CUEPOINT_8("sp_load_cuepoint_8", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_CUEPOINT_1("sp_save_cuepoint_1", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_CUEPOINT_2("sp_save_cuepoint_2", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_CUEPOINT_3("sp_save_cuepoint_3", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_CUEPOINT_4("sp_save_cuepoint_4", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_CUEPOINT_5("sp_save_cuepoint_5", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_CUEPOINT_6("sp_save_cuepoint_6", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_CUEPOINT_7("sp_save_cuepoint_7", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_SAVE_CUEPOINT_8("sp_save_cuepoint_8", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_CUEPOINT_1("sp_delete_cuepoint_1", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_CUEPOINT_2("sp_delete_cuepoint_2", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_CUEPOINT_3("sp_delete_cuepoint_3", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_CUEPOINT_4("sp_delete_cuepoint_4", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_CUEPOINT_5("sp_delete_cuepoint_5", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_CUEPOINT_6("sp_delete_cuepoint_6", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_CUEPOINT_7("sp_delete_cuepoint_7", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_DELETE_CUEPOINT_8("sp_delete_cuepoint_8", ActionTarget.TARGET_SOUNDPLAYER, null),
	/**
	 * All eight pitch range constants share SP_BUTTON_PITCHCONFIG. Touching that control lists
	 * them in declaration order: next, previous, 6, 8, 16, 32, 64, 100. Inserting a new range
	 * elsewhere in the enum would shift where it appears in that list.
	 */
	ACTION_SP_PITCHRANGE_NEXT("sp_pitchrange_next", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHCONFIG),
	ACTION_SP_PITCHRANGE_PREVIOUS("sp_pitchrange_previous", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHCONFIG),
	ACTION_SP_PITCHRANGE_6("sp_pitchrange_6", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHCONFIG),
	ACTION_SP_PITCHRANGE_8("sp_pitchrange_8", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHCONFIG),
	ACTION_SP_PITCHRANGE_16("sp_pitchrange_16", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHCONFIG),
	ACTION_SP_PITCHRANGE_32("sp_pitchrange_32", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHCONFIG),
	ACTION_SP_PITCHRANGE_64("sp_pitchrange_64", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHCONFIG),
	ACTION_SP_PITCHRANGE_100("sp_pitchrange_100", ActionTarget.TARGET_SOUNDPLAYER, ControlId.SP_BUTTON_PITCHCONFIG),
	/**
	 * This is the first constant with TARGET_MIXER, so the mixer comes second in
	 * getUsedUMActionTargets, right after the sound player target.
	 */
	ACTION_MIXER_VOLUME("mixer_volume", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_VOLUME),
	ACTION_MIXER_SYNC("mixer_sync", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_MASTER_SYNC),
	ACTION_MIXER_CROSSFADER("mixer_crossfader", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_CROSSFADER),
	ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT("mixer_move_crossfader_to_right", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_MOVE_CROSSFADER_TO_RIGHT),
	ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT("mixer_move_crossfader_to_left", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_MOVE_CROSSFADER_TO_LEFT),
	ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER("mixer_move_crossfader_to_center", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_MOVE_CROSSFADER_TO_CENTER),
	/**
	 * Talk over has the plain, _ON and _OFF triple on one mixer button, listed in that order for
	 * the control.
	 */
	ACTION_MIXER_TALK_OVER("mixer_talk_over", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_TALK_OVER),
	ACTION_MIXER_TALK_OVER_ON("mixer_talk_over_on", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_TALK_OVER),
	ACTION_MIXER_TALK_OVER_OFF("mixer_talk_over_off", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_TALK_OVER),
	/**
	 * The PLF mix slider and fading mode switch have no control, so they are not offered for any
	 * touched component.
	 */
	ACTION_MIXER_PLF_MIX_SLIDER("mixer_plf_mix_slider", ActionTarget.TARGET_MIXER, null),
	ACTION_MIXER_SWITCH_FADINGMODES("mixer_switch_fadingmodes", ActionTarget.TARGET_MIXER, null),
	/**
	 * These jogwheel constants are declared among the mixer ones but carry TARGET_SOUNDPLAYER.
	 * getActionsByTarget for the sound player still returns them, after ACTION_SP_PITCHRANGE_100
	 * and before ACTION_SP_TAPPER_SOUNDPLAYER. Their position does not change the target set,
	 * which the sound player already leads.
	 */
	ACTION_SP_JOGWHEEL_PITCHBEND("sp_jogwheel_pitchbend", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_JOGWHEEL_PITCHBEND_FORWARD("sp_jogwheel_pitchbend_forward", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_JOGWHEEL_PITCHBEND_BACKWARD("sp_jogwheel_pitchbend_backward", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_JOGWHEEL_SCRATCHING_ON("sp_jogwheel_scratching_on", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_JOGWHEEL_SCRATCHING_OFF("sp_jogwheel_scratching_off", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_SP_JOGWHEEL_SCRATCHING("sp_jogwheel_scratching", ActionTarget.TARGET_SOUNDPLAYER, null),
	/**
	 * The absolute EQ faders share their controls with the relative variants declared after all
	 * three absolute ones. The list for MIXER_FADER_EQ_HIGH is therefore EQ_HIGH_PLAYER, then
	 * EQ_HIGH_PLAYER_RELATIVE_FORWARD, then EQ_HIGH_PLAYER_RELATIVE_BACKWARD.
	 */
	ACTION_EQ_HIGH_PLAYER("eq_high_player", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_EQ_HIGH),
	ACTION_EQ_MID_PLAYER("eq_mid_player", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_EQ_MID),
	ACTION_EQ_LOW_PLAYER("eq_low_player", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_EQ_LOW),
	ACTION_EQ_HIGH_PLAYER_RELATIVE_FORWARD("eq_high_player_relative_forward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_EQ_HIGH),
	ACTION_EQ_HIGH_PLAYER_RELATIVE_BACKWARD("eq_high_player_relative_backward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_EQ_HIGH),
	ACTION_EQ_MID_PLAYER_RELATIVE_FORWARD("eq_mid_player_relative_forward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_EQ_MID),
	ACTION_EQ_MID_PLAYER_RELATIVE_BACKWARD("eq_mid_player_relative_backward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_EQ_MID),
	ACTION_EQ_LOW_PLAYER_RELATIVE_FORWARD("eq_low_player_relative_forward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_EQ_LOW),
	ACTION_EQ_LOW_PLAYER_RELATIVE_BACKWARD("eq_low_player_relative_backward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_EQ_LOW),
	/**
	 * Each EQ kill button carries a plain, _ON, _OFF triple. These use MIXER_BUTTON controls
	 * distinct from the EQ faders, so touching a fader never lists kill actions.
	 */
	ACTION_EQ_HIGH_PLAYER_KILL("eq_high_player_kill", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_EQ_HIGH_PLAYER_KILL),
	ACTION_EQ_HIGH_PLAYER_KILL_ON("eq_high_player_kill_on", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_EQ_HIGH_PLAYER_KILL),
	ACTION_EQ_HIGH_PLAYER_KILL_OFF("eq_high_player_kill_off", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_EQ_HIGH_PLAYER_KILL),
	ACTION_EQ_MID_PLAYER_KILL("eq_mid_player_kill", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_EQ_MID_PLAYER_KILL),
	ACTION_EQ_MID_PLAYER_KILL_ON("eq_mid_player_kill_on", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_EQ_MID_PLAYER_KILL),
	ACTION_EQ_MID_PLAYER_KILL_OFF("eq_mid_player_kill_off", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_EQ_MID_PLAYER_KILL),
	ACTION_EQ_LOW_PLAYER_KILL("eq_low_player_kill", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_EQ_LOW_PLAYER_KILL),
	ACTION_EQ_LOW_PLAYER_KILL_ON("eq_low_player_kill_on", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_EQ_LOW_PLAYER_KILL),
	ACTION_EQ_LOW_PLAYER_KILL_OFF("eq_low_player_kill_off", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_EQ_LOW_PLAYER_KILL),
	/**
	 * For the flanger, cutoff and resonance faders, the relative forward and backward variants
	 * follow their absolute action directly. Each fader control lists three actions.
	 */
	ACTION_FX_FLANGER_PLAYER("fx_flanger_player", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_FX_FLANGER_PLAYER),
	ACTION_FX_FLANGER_PLAYER_RELATIVE_FORWARD("fx_flanger_player_relative_forward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_FX_FLANGER_PLAYER),
	ACTION_FX_FLANGER_PLAYER_RELATIVE_BACKWARD("fx_flanger_player_relative_backward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_FX_FLANGER_PLAYER),
	ACTION_FX_CUTOFF_PLAYER("fx_cutoff_player", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_FX_CUTOFF_PLAYER),
	ACTION_FX_CUTOFF_PLAYER_RELATIVE_FORWARD("fx_cutoff_player_relative_forward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_FX_CUTOFF_PLAYER),
	ACTION_FX_CUTOFF_PLAYER_RELATIVE_BACKWARD("fx_cutoff_player_relative_backward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_FX_CUTOFF_PLAYER),
	ACTION_FX_RESONANCE_PLAYER("fx_resonance_player", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_FX_RESONANCE_PLAYER),
	ACTION_FX_RESONANCE_PLAYER_RELATIVE_FORWARD("fx_resonance_player_relative_forward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_FX_RESONANCE_PLAYER),
	ACTION_FX_RESONANCE_PLAYER_RELATIVE_BACKWARD("fx_resonance_player_relative_backward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_FX_RESONANCE_PLAYER),
	/**
	 * The FX on/off triples sit on MIXER_BUTTON_FX controls, separate from the MIXER_FADER_FX
	 * controls above, so button and fader lookups never mix.
	 */
	ACTION_FX_FLANGER_PLAYER_ONOFF("fx_flanger_player_onoff", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_FX_FLANGER_PLAYER),
	ACTION_FX_FLANGER_PLAYER_ONOFF_ON("fx_flanger_player_onoff_on", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_FX_FLANGER_PLAYER),
	ACTION_FX_FLANGER_PLAYER_ONOFF_OFF("fx_flanger_player_onoff_off", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_FX_FLANGER_PLAYER),
	ACTION_FX_CUTOFF_PLAYER_ONOFF("fx_cutoff_player_onoff", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_FX_CUTOFF_PLAYER),
	ACTION_FX_CUTOFF_PLAYER_ONOFF_ON("fx_cutoff_player_onoff_on", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_FX_CUTOFF_PLAYER),
	ACTION_FX_CUTOFF_PLAYER_ONOFF_OFF("fx_cutoff_player_onoff_off", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_FX_CUTOFF_PLAYER),
	ACTION_FX_RESONANCE_PLAYER_ONOFF("fx_resonance_player_onoff", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_FX_RESONANCE_PLAYER),
	ACTION_FX_RESONANCE_PLAYER_ONOFF_ON("fx_resonance_player_onoff_on", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_FX_RESONANCE_PLAYER),
	ACTION_FX_RESONANCE_PLAYER_ONOFF_OFF("fx_resonance_player_onoff_off", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_FX_RESONANCE_PLAYER),
	/**
	 * Pan, monitor and gain each have an absolute action with relative forward and backward
	 * variants declared further down. Pan uses MIXER_FADER_FX_PAN_PLAYER, so its three actions
	 * come back for that control's qualified id.
	 */
	ACTION_PAN_PLAYER("pan_player", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_FX_PAN_PLAYER),
	ACTION_MONITOR_PLAYER("monitor_player", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_MONITOR),
	ACTION_GAIN_PLAYER("gain_player", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_GAIN_PLAYER),
	ACTION_PAN_PLAYER_RELATIVE_FORWARD("pan_player_relative_forward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_FX_PAN_PLAYER),
	ACTION_PAN_PLAYER_RELATIVE_BACKWARD("pan_player_relative_backward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_FX_PAN_PLAYER),
	ACTION_MONITOR_PLAYER_RELATIVE_FORWARD("monitor_player_relative_forward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_MONITOR),
	ACTION_MONITOR_PLAYER_RELATIVE_BACKWARD("monitor_player_relative_backward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_MONITOR),
	ACTION_GAIN_PLAYER_RELATIVE_FORWARD("gain_player_relative_forward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_GAIN_PLAYER),
	ACTION_GAIN_PLAYER_RELATIVE_BACKWARD("gain_player_relative_backward", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_GAIN_PLAYER),
	/**
	 * The monitor button and mute button triples use their own button controls.
	 * MIXER_BUTTON_MONITORBUTTON_PLAYER is distinct from MIXER_FADER_MONITOR, so the monitor fader
	 * and the monitor button list different actions.
	 */
	ACTION_MONITORBUTTON_PLAYER("monitorbutton_player", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_MONITORBUTTON_PLAYER),
	ACTION_MONITORBUTTON_PLAYER_ON("monitorbutton_player_on", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_MONITORBUTTON_PLAYER),
	ACTION_MONITORBUTTON_PLAYER_OFF("monitorbutton_player_off", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_MONITORBUTTON_PLAYER),
	ACTION_MUTEBUTTON_PLAYER("mutebutton_player", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_MUTEBUTTON_PLAYER),
	ACTION_MUTEBUTTON_PLAYER_ON("mutebutton_player_on", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_MUTEBUTTON_PLAYER),
	ACTION_MUTEBUTTON_PLAYER_OFF("mutebutton_player_off", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_MUTEBUTTON_PLAYER),
	/**
	 * This is the first TARGET_MASTER constant, putting the master third in
	 * getUsedUMActionTargets.
	 */
	ACTION_MASTER_RECORDING_VOLUME("master_recording_volume", ActionTarget.TARGET_MASTER, ControlId.MASTER_FADER_RECORDING_GAIN),
	/**
	 * Recording on/off and EQ on/off are single actions with no _ON/_OFF variants, while master
	 * mute has the full triple.
	 */
	ACTION_MASTER_RECORDING_ON_OFF("master_recording_on_off", ActionTarget.TARGET_MASTER, ControlId.MASTER_BUTTON_RECORDING_ON_OFF),
	ACTION_MASTER_GAIN("master_gain", ActionTarget.TARGET_MASTER, ControlId.MASTER_FADER_GAIN),
	ACTION_MASTER_VOLUME("master_volume", ActionTarget.TARGET_MASTER, ControlId.MASTER_FADER_VOLUME),
	ACTION_MASTER_MUTE("master_mute", ActionTarget.TARGET_MASTER, ControlId.MASTER_BUTTON_MUTE),
	ACTION_MASTER_MUTE_ON("master_mute_on", ActionTarget.TARGET_MASTER, ControlId.MASTER_BUTTON_MUTE),
	ACTION_MASTER_MUTE_OFF("master_mute_off", ActionTarget.TARGET_MASTER, ControlId.MASTER_BUTTON_MUTE),
	ACTION_MASTER_EQ_ON_OFF("master_eq_on_off", ActionTarget.TARGET_MASTER, ControlId.MASTER_BUTTON_EQ),
	/**
	 * The AGC volume has no control and is reached only by id, while AGC on/off is tied to
	 * MASTER_BUTTON_AGC_ON_OFF.
	 */
	ACTION_MASTER_AGC_VOLUME("master_agc_volume", ActionTarget.TARGET_MASTER, null),
	ACTION_MASTER_AGC_ON_OFF("master_agc_on_off", ActionTarget.TARGET_MASTER, ControlId.MASTER_BUTTON_AGC_ON_OFF),
	/**
	 * This is the first TARGET_WIDGET constant, making the widget fourth in the target set.
	 */
	ACTION_SAMPLEPLAYER_VOLUME("sampleplayer_volume", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_FADER_VOLUME),
	ACTION_SAMPLEPLAYER_PREVIEWBUTTON("sampleplayer_previewbutton", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_PREVIEWBUTTON),
	/**
	 * All sixteen sample player slots follow the plain, _ON, _OFF pattern. The list for
	 * SAMPLEPLAYER_BUTTON_SLOT3, for example, is SLOT3, SLOT3_ON, SLOT3_OFF.
	 */
	ACTION_SAMPLEPLAYER_SLOT1("sampleplayer_slot1", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT1),
	ACTION_SAMPLEPLAYER_SLOT1_ON("sampleplayer_slot1_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT1),
	ACTION_SAMPLEPLAYER_SLOT1_OFF("sampleplayer_slot1_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT1),
	ACTION_SAMPLEPLAYER_SLOT2("sampleplayer_slot2", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT2),
	ACTION_SAMPLEPLAYER_SLOT2_ON("sampleplayer_slot2_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT2),
	ACTION_SAMPLEPLAYER_SLOT2_OFF("sampleplayer_slot2_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT2),
	ACTION_SAMPLEPLAYER_SLOT3("sampleplayer_slot3", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT3),
	ACTION_SAMPLEPLAYER_SLOT3_ON("sampleplayer_slot3_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT3),
	ACTION_SAMPLEPLAYER_SLOT3_OFF("sampleplayer_slot3_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT3),
	ACTION_SAMPLEPLAYER_SLOT4("sampleplayer_slot4", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT4),
	ACTION_SAMPLEPLAYER_SLOT4_ON("sampleplayer_slot4_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT4),
	ACTION_SAMPLEPLAYER_SLOT4_OFF("sampleplayer_slot4_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT4),
	ACTION_SAMPLEPLAYER_SLOT5("sampleplayer_slot5", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT5),
	ACTION_SAMPLEPLAYER_SLOT5_ON("sampleplayer_slot5_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT5),
	ACTION_SAMPLEPLAYER_SLOT5_OFF("sampleplayer_slot5_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT5),
	ACTION_SAMPLEPLAYER_SLOT6("sampleplayer_slot6", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT6),
	ACTION_SAMPLEPLAYER_SLOT6_ON("sampleplayer_slot6_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT6),
	ACTION_SAMPLEPLAYER_SLOT6_OFF("sampleplayer_slot6_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT6),
	ACTION_SAMPLEPLAYER_SLOT7("sampleplayer_slot7", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT7),
	ACTION_SAMPLEPLAYER_SLOT7_ON("sampleplayer_slot7_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT7),
	ACTION_SAMPLEPLAYER_SLOT7_OFF("sampleplayer_slot7_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT7),
	ACTION_SAMPLEPLAYER_SLOT8("sampleplayer_slot8", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT8),
	ACTION_SAMPLEPLAYER_SLOT8_ON("sampleplayer_slot8_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT8),
	ACTION_SAMPLEPLAYER_SLOT8_OFF("sampleplayer_slot8_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT8),
	ACTION_SAMPLEPLAYER_SLOT9("sampleplayer_slot9", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT9),
	ACTION_SAMPLEPLAYER_SLOT9_ON("sampleplayer_slot9_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT9),
	ACTION_SAMPLEPLAYER_SLOT9_OFF("sampleplayer_slot9_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT9),
	ACTION_SAMPLEPLAYER_SLOT10("sampleplayer_slot10", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT10),
	ACTION_SAMPLEPLAYER_SLOT10_ON("sampleplayer_slot10_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT10),
	ACTION_SAMPLEPLAYER_SLOT10_OFF("sampleplayer_slot10_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT10),
	ACTION_SAMPLEPLAYER_SLOT11("sampleplayer_slot11", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT11),
	ACTION_SAMPLEPLAYER_SLOT11_ON("sampleplayer_slot11_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT11),
	ACTION_SAMPLEPLAYER_SLOT11_OFF("sampleplayer_slot11_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT11),
	ACTION_SAMPLEPLAYER_SLOT12("sampleplayer_slot12", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT12),
	ACTION_SAMPLEPLAYER_SLOT12_ON("sampleplayer_slot12_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT12),
	ACTION_SAMPLEPLAYER_SLOT12_OFF("sampleplayer_slot12_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT12),
	ACTION_SAMPLEPLAYER_SLOT13("sampleplayer_slot13", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT13),
	ACTION_SAMPLEPLAYER_SLOT13_ON("sampleplayer_slot13_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT13),
	ACTION_SAMPLEPLAYER_SLOT13_OFF("sampleplayer_slot13_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT13),
	ACTION_SAMPLEPLAYER_SLOT14("sampleplayer_slot14", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT14),
	ACTION_SAMPLEPLAYER_SLOT14_ON("sampleplayer_slot14_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT14),
	ACTION_SAMPLEPLAYER_SLOT14_OFF("sampleplayer_slot14_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT14),
	ACTION_SAMPLEPLAYER_SLOT15("sampleplayer_slot15", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT15),
	ACTION_SAMPLEPLAYER_SLOT15_ON("sampleplayer_slot15_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT15),
	ACTION_SAMPLEPLAYER_SLOT15_OFF("sampleplayer_slot15_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT15),
	ACTION_SAMPLEPLAYER_SLOT16("sampleplayer_slot16", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT16),
	ACTION_SAMPLEPLAYER_SLOT16_ON("sampleplayer_slot16_on", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT16),
	ACTION_SAMPLEPLAYER_SLOT16_OFF("sampleplayer_slot16_off", ActionTarget.TARGET_WIDGET, ControlId.SAMPLEPLAYER_BUTTON_SLOT16),
	/**
	 * These two are declared after widget constants yet carry TARGET_MIXER. Since the target set
	 * keeps first insertion order, the mixer stays second and these do not move it.
	 */
	ACTION_AUTODJ("autodj", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_AUTODJ),
	ACTION_NEXT_BUTTON("next_button", ActionTarget.TARGET_MIXER, ControlId.MIXER_BUTTON_FADE_NEXT_BUTTON),
	/**
	 * Spin forward and backward each have a plain, _ON, _OFF triple on their SPECIAL_FX controls.
	 */
	ACTION_SPECIALFX_SPIN_FORWARD("specialfx_spin_forward", ActionTarget.TARGET_WIDGET, ControlId.SPECIAL_FX_BUTTON_SPIN_FORWARD),
	ACTION_SPECIALFX_SPIN_FORWARD_ON("specialfx_spin_forward_on", ActionTarget.TARGET_WIDGET, ControlId.SPECIAL_FX_BUTTON_SPIN_FORWARD),
	ACTION_SPECIALFX_SPIN_FORWARD_OFF("specialfx_spin_forward_off", ActionTarget.TARGET_WIDGET, ControlId.SPECIAL_FX_BUTTON_SPIN_FORWARD),
	ACTION_SPECIALFX_SPIN_BACKWARD("specialfx_spin_backward", ActionTarget.TARGET_WIDGET, ControlId.SPECIAL_FX_BUTTON_SPIN_BACKWARD),
	ACTION_SPECIALFX_SPIN_BACKWARD_ON("specialfx_spin_backward_on", ActionTarget.TARGET_WIDGET, ControlId.SPECIAL_FX_BUTTON_SPIN_BACKWARD),
	ACTION_SPECIALFX_SPIN_BACKWARD_OFF("specialfx_spin_backward_off", ActionTarget.TARGET_WIDGET, ControlId.SPECIAL_FX_BUTTON_SPIN_BACKWARD),
	/**
	 * Beatgrid and brake are single actions on their controls, while reverse has only _ON and
	 * _OFF, so its control lists two.
	 */
	ACTION_SPECIALFX_BEATGRID("specialfx_beatgrid", ActionTarget.TARGET_WIDGET, ControlId.SPECIAL_FX_BUTTON_BEATGRID),
	ACTION_SPECIALFX_BRAKE("specialfx_brake", ActionTarget.TARGET_WIDGET, ControlId.SPECIAL_FX_BUTTON_BRAKE),
	ACTION_SPECIALFX_REVERSE_ON("specialfx_reverse_on", ActionTarget.TARGET_WIDGET, ControlId.SPECIAL_FX_BUTTON_REVERSE),
	ACTION_SPECIALFX_REVERSE_OFF("specialfx_reverse_off", ActionTarget.TARGET_WIDGET, ControlId.SPECIAL_FX_BUTTON_REVERSE),
	/**
	 * This is the first TARGET_TABLES constant, fifth in the target set. The row selection
	 * constants all have a null control.
	 */
	ACTION_TABLES_SELECT_NEXT_ROW("tables_select_next_row", ActionTarget.TARGET_TABLES, null),
	ACTION_TABLES_SELECT_NEXT_OR_PREVIOUS_ROW("tables_select_next_or_previous_row", ActionTarget.TARGET_TABLES, null),
	ACTION_TABLES_SELECT_NEXT_ROW_ON("tables_select_next_row_on", ActionTarget.TARGET_TABLES, null),
	ACTION_TABLES_SELECT_NEXT_ROW_OFF("tables_select_next_row_off", ActionTarget.TARGET_TABLES, null),
	ACTION_TABLES_SELECT_PREVIOUS_ROW("tables_select_previous_row", ActionTarget.TARGET_TABLES, null),
	ACTION_TABLES_SELECT_PREVIOUS_ROW_ON("tables_select_previous_row_on", ActionTarget.TARGET_TABLES, null),
	ACTION_TABLES_SELECT_PREVIOUS_ROW_OFF("tables_select_previous_row_off", ActionTarget.TARGET_TABLES, null),
	ACTION_TABLES_ADD_SELECTED_FILE_TO_PLAYLIST("tables_add_selected_file_to_playlist", ActionTarget.TARGET_TABLES, null),
	ACTION_TABLES_LOAD_SELECTED_FILE_TO_PLAYER("tables_load_selected_file_to_player", ActionTarget.TARGET_TABLES, null),
	ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_ON("tables_add_or_load_selected_file_on", ActionTarget.TARGET_TABLES, null),
	ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_OFF("tables_add_or_load_selected_file_off", ActionTarget.TARGET_TABLES, null),
	ACTION_TABLES_MOVE_FILE_UP("tables_move_file_up", ActionTarget.TARGET_TABLES, null),
	ACTION_TABLES_MOVE_FILE_DOWN("tables_move_file_down", ActionTarget.TARGET_TABLES, null),
	ACTION_TABLES_REMOVE_SELECTED_FILE_FROM_PLAYLISTTABLE("tables_remove_selected_file_from_playlisttable", ActionTarget.TARGET_TABLES, null),
	/**
	 * Only this constant and the party DJ mode one give a table action a control, and each of
	 * those controls lists just one action. The id must be matched exactly as spelled here.
	 */
	ACTION_TABLES_SWITCH_SINGLE_CONTINIOUS("tables_switch_single_continious", ActionTarget.TARGET_TABLES, ControlId.TABLES_BUTTON_SWITCH_SINGLE_TRACKS),
	ACTION_TABLES_SWITCH_PARTY_DJ_MODE("tables_switch_party_dj_mode", ActionTarget.TARGET_TABLES, ControlId.TABLES_BUTTON_SWITCH_PARTY_DJ_MODE),
	/**
	 * The tree path and file archive table constants carry no control and are TARGET_TABLES
	 * members reached by id or target.
	 */
	ACTION_FATREE_OPEN_OR_CLOSE_TREEPATH("fatree_open_or_close_treepath", ActionTarget.TARGET_TABLES, null),
	ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WISHLIST_LAST("fa_table_add_selected_track_to_wishlist_last", ActionTarget.TARGET_TABLES, null),
	ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WAITLIST_LAST("fa_table_add_selected_track_to_waitlist_last", ActionTarget.TARGET_TABLES, null),
	ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_1_LAST("fa_table_add_selected_track_to_playlist_1_last", ActionTarget.TARGET_TABLES, null),
	ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_2_LAST("fa_table_add_selected_track_to_playlist_2_last", ActionTarget.TARGET_TABLES, null),
	ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_LAST("fa_table_add_selected_track_to_playlist_last", ActionTarget.TARGET_TABLES, null),
	/**
	 * This is the first TARGET_GENERAL constant, sixth in the target set. Focus forward and
	 * backward, and mode forward and backward, have no control.
	 */
	ACTION_GENERAL_TRANSFER_FOCUS_FORWARD("general_transfer_focus_forward", ActionTarget.TARGET_GENERAL, null),
	ACTION_GENERAL_TRANSFER_FOCUS_BACKWARD("general_transfer_focus_backward", ActionTarget.TARGET_GENERAL, null),
	ACTION_GENERAL_MODE_FORWARD("general_mode_forward", ActionTarget.TARGET_GENERAL, null),
	ACTION_GENERAL_MODE_BACKWARD("general_mode_backward", ActionTarget.TARGET_GENERAL, null),
	/**
	 * The four mode buttons, archive, mixer, master and inputs, each carry a plain, _ON, _OFF
	 * triple, in that order for their control.
	 */
	ACTION_GENERAL_MODE_ARCHIVE("general_mode_archive", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_MODE_ARCHIVE),
	ACTION_GENERAL_MODE_ARCHIVE_ON("general_mode_archive_on", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_MODE_ARCHIVE),
	ACTION_GENERAL_MODE_ARCHIVE_OFF("general_mode_archive_off", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_MODE_ARCHIVE),
	ACTION_GENERAL_MODE_MIXER("general_mode_mixer", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_MODE_MIXER),
	ACTION_GENERAL_MODE_MIXER_ON("general_mode_mixer_on", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_MODE_MIXER),
	ACTION_GENERAL_MODE_MIXER_OFF("general_mode_mixer_off", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_MODE_MIXER),
	ACTION_GENERAL_MODE_MASTER("general_mode_master", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_MODE_MASTER),
	ACTION_GENERAL_MODE_MASTER_ON("general_mode_master_on", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_MODE_MASTER),
	ACTION_GENERAL_MODE_MASTER_OFF("general_mode_master_off", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_MODE_MASTER),
	ACTION_GENERAL_MODE_INPUTS("general_mode_inputs", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_MODE_INPUTS),
	ACTION_GENERAL_MODE_INPUTS_ON("general_mode_inputs_on", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_MODE_INPUTS),
	ACTION_GENERAL_MODE_INPUTS_OFF("general_mode_inputs_off", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_MODE_INPUTS),
	/**
	 * The two view buttons are single actions on their own controls.
	 */
	ACTION_GENERAL_VIEW_2PLAYLIST("general_view_2playlist", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_VIEW_2PLAYLIST),
	ACTION_GENERAL_VIEW_WAITLIST("general_view_waitlist", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_VIEW_WAITLIST),
	/**
	 * The focus transfer constants all have a null control, so they are never offered for a
	 * touched component.
	 */
	ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TABLE("general_transfer_focus_to_filearchive_table", ActionTarget.TARGET_GENERAL, null),
	ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TREE("general_transfer_focus_to_filearchive_tree", ActionTarget.TARGET_GENERAL, null),
	ACTION_GENERAL_TRANSFER_FOCUS_TO_WAITLIST("general_transfer_focus_to_waitlist", ActionTarget.TARGET_GENERAL, null),
	ACTION_GENERAL_TRANSFER_FOCUS_TO_WISHLIST("general_transfer_focus_to_wishlist", ActionTarget.TARGET_GENERAL, null),
	ACTION_GENERAL_TRANSFER_FOCUS_TO_PLAYLIST1("general_transfer_focus_to_playlist1", ActionTarget.TARGET_GENERAL, null),
	ACTION_GENERAL_TRANSFER_FOCUS_TO_PLAYLIST2("general_transfer_focus_to_playlist2", ActionTarget.TARGET_GENERAL, null),
	ACTION_GENERAL_TRANSFER_FOCUS_TO_QUICKSEARCH("general_transfer_focus_to_quicksearch", ActionTarget.TARGET_GENERAL, null),
	/**
	 * These two carry TARGET_TABLES although declared among general constants, so
	 * getActionsByTarget for the tables returns them after
	 * ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_LAST.
	 */
	ACTION_FA_TABLE_NORMALIZE_SELECTED_TRACKS("fa_table_normalize_selected_tracks", ActionTarget.TARGET_TABLES, null),
	ACTION_FA_TABLE_ANALYSE_SELECTED_TRACKS("fa_table_analyse_selected_tracks", ActionTarget.TARGET_TABLES, null),
	/**
	 * This is the last sound player constant, so it ends the list getActionsByTarget builds for
	 * TARGET_SOUNDPLAYER. The preview player tapper on the next line is TARGET_GENERAL instead.
	 */
	ACTION_SP_TAPPER_SOUNDPLAYER("sp_tapper_soundplayer", ActionTarget.TARGET_SOUNDPLAYER, null),
	ACTION_PREVIEWPLAYER_TAPPER("previewplayer_tapper", ActionTarget.TARGET_GENERAL, null),
	/**
	 * The preview player's start/stop and track buttons are single actions, while search forward
	 * and backward each carry a plain, _ON, _OFF triple.
	 */
	ACTION_PREVIEWPLAYER_START_STOP("previewplayer_start_stop", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_PREVIEWPLAYER_PLAY_STOP),
	ACTION_PREVIEWPLAYER_SEARCHFORWARD("previewplayer_searchforward", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_PREVIEWPLAYER_SEARCH_FORWARD),
	ACTION_PREVIEWPLAYER_SEARCHFORWARD_ON("previewplayer_searchforward_on", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_PREVIEWPLAYER_SEARCH_FORWARD),
	ACTION_PREVIEWPLAYER_SEARCHFORWARD_OFF("previewplayer_searchforward_off", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_PREVIEWPLAYER_SEARCH_FORWARD),
	ACTION_PREVIEWPLAYER_SEARCHBACKWARD("previewplayer_searchbackward", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_PREVIEWPLAYER_SEARCH_BACKWARD),
	ACTION_PREVIEWPLAYER_SEARCHBACKWARD_ON("previewplayer_searchbackward_on", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_PREVIEWPLAYER_SEARCH_BACKWARD),
	ACTION_PREVIEWPLAYER_SEARCHBACKWARD_OFF("previewplayer_searchbackward_off", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_PREVIEWPLAYER_SEARCH_BACKWARD),
	ACTION_PREVIEWPLAYER_TRACKFORWARD("previewplayer_trackforward", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_PREVIEWPLAYER_TRACK_FORWARD),
	ACTION_PREVIEWPLAYER_TRACKBACKWARD("previewplayer_trackbackward", ActionTarget.TARGET_GENERAL, ControlId.GENERAL_BUTTON_PREVIEWPLAYER_TRACK_BACKWARD),
	/**
	 * The preview player volume has no control.
	 */
	ACTION_PREVIEWPLAYER_VOLUME("previewplayer_volume", ActionTarget.TARGET_GENERAL, null),
	/**
	 * This is the only TARGET_INPUTS constant, and the last new target met, so the set ends with
	 * it. The full order is sound player, mixer, master, widget, tables, general, inputs.
	 */
	ACTION_INPUTS_MIC_OUTPUT_VOLUME("inputs_mic_output_volume", ActionTarget.TARGET_INPUTS, null),
	/**
	 * The video crossfader is a widget action and the fading duration a mixer one, each with its
	 * own control.
	 */
	ACTION_VIDEO_CROSSFADER("video_crossfader", ActionTarget.TARGET_WIDGET, ControlId.WIDGET_FADER_CROSSFADER_VIDEO),
	ACTION_AUTODJ_FADING_DURATION("autodj_fading_duration", ActionTarget.TARGET_MIXER, ControlId.MIXER_FADER_FADINGDURATION),
	/**
	 * The echo constants have a null control. Unlike the other pairs, _OFF is declared before _ON,
	 * so getActionsByTarget for the mixer ends with ONOFF, ONOFF_OFF, ONOFF_ON.
	 */
	ACTION_FX_ECHO_PLAYER_ABSOLUTE_DECAY("fx_echo_player_absolute_decay", ActionTarget.TARGET_MIXER, null),
	ACTION_FX_ECHO_PLAYER_ABSOLUTE_DRYWET("fx_echo_player_absolute_drywet", ActionTarget.TARGET_MIXER, null),
	ACTION_FX_ECHO_PLAYER_ONOFF("fx_echo_player_onoff", ActionTarget.TARGET_MIXER, null),
	ACTION_FX_ECHO_PLAYER_ONOFF_OFF("fx_echo_player_onoff_off", ActionTarget.TARGET_MIXER, null),
	/**
	 * A new constant added here needs the semicolon moved after it. Its place in the list fixes
	 * where it appears in every query result.
	 */
	ACTION_FX_ECHO_PLAYER_ONOFF_ON("fx_echo_player_onoff_on", ActionTarget.TARGET_MIXER, null);

	/**
	 * This field is read directly or through getId, and is the value getActionsByID compares
	 * against.
	 */
	public final String id;
	/**
	 * This field is compared with equals in getActionsByTarget and collected into the set by
	 * getUsedUMActionTargets.
	 */
	public final ActionTarget target;
	/**
	 * This field may be null, and within this enum only getPossibleActionsByComponentID reads it.
	 */
	private final ControlId control;

	/**
	 * Enum constructors are private, so the three values are set once for each constant when the
	 * class initialises.
	 */
	private UMActionsEnum_New(String id, ActionTarget target, ControlId control) {
		this.id = id;
		this.target = target;
		this.control = control;
	}

	/**
	 * Returns the same string as the public id field.
	 */
	public String getId() {
		return id;
	}

	/**
	 * The text of the action from the language file, or the id when it has none.
	 */
	public String getText() {
		// The key is built from the id on each call. For ACTION_SP_PLAY it is
		// actions/action[@id='sp_play']/text.
		String text = IconCache.getInstance().getValue(String.format("actions/action[@id='%s']/text", id));
		// A missing or empty text falls back to the id, so the result is never null; for
		// ACTION_SP_PLAY it would be sp_play.
		if (text == null || text.length() <= 0) {
			return id;
		}
		return text;
	}

	/**
	 * Returns the constant with the given id, or null.
	 */
	public static UMActionsEnum_New getActionsByID(String id) {
		// values() yields a new array on each call, and the scan runs over every constant until a
		// match.
		for (UMActionsEnum_New a : values()) {
			// Every constant's id is a non-null literal, so a null argument simply matches
			// nothing. The first declared constant with an equal id wins.
			if (a.id.equals(id)) {
				return a;
			}
		}
		// An unknown id, or one differing only in case, ends here as null, which callers must
		// handle.
		return null;
	}

	/**
	 * Builds a new raw list of constants, in declaration order, on each call. A target no constant
	 * uses gives an empty list.
	 */
	public static ArrayList getActionsByTarget(ActionTarget target) {
		ArrayList list = new ArrayList();
		for (UMActionsEnum_New a : values()) {
			if (a.target.equals(target)) {
				list.add(a);
			}
		}
		return list;
	}

	/**
	 * The targets that at least one action uses, in declaration order.
	 */
	public static Set getUsedUMActionTargets() {
		// LinkedHashSet keeps the order in which each target is first added and ignores repeats,
		// which gives the seven targets in the order listed at ACTION_INPUTS_MIC_OUTPUT_VOLUME.
		Set targets = new LinkedHashSet();
		for (UMActionsEnum_New a : values()) {
			// Adding a target that is already present does not move it, so later mixer constants
			// such as ACTION_AUTODJ leave the mixer in second place.
			targets.add(a.target);
		}
		return targets;
	}

	/**
	 * The actions of the control with the given qualified id (ControlId.getQualifiedId(), which is
	 * what the controls return as display name), in declaration order, so the plain action of a
	 * control comes before its _ON and _OFF variants.
	 */
	public static ArrayList getPossibleActionsByComponentID(String componentID) {
		// A new list is built on each call, filled in declaration order so that plain actions
		// precede their _ON and _OFF variants.
		ArrayList list = new ArrayList();
		for (UMActionsEnum_New a : values()) {
			// The null check must come first. Without it, the first control-less constant,
			// ACTION_SP_SEARCH, would throw a NullPointerException on getQualifiedId.
			if (a.control != null && a.control.getQualifiedId().equals(componentID)) {
				list.add(a);
			}
		}
		// A component id no constant's control has gives an empty list, not null.
		return list;
	}
}
