/*
 * Lists the CDJ-400 actions, each with a dotted id, a display name and an ActionCategory that
 * groups it as sound player, playlist, mixer or file archive. The constants implement Listener and
 * serve as the values that MidiInputMap_Pioneer_CDJ_400 maps MIDI strokes onto.
 */
package com.solvato.midi.pioneer.cdj_400;

import solvato.ActionCategory;
import solvato.Listener;

/**
 * Enumeration of the MIDI actions of the Pioneer CDJ-400
 */
public enum Pioneer_CDJ_400_MidiActions implements Listener {

    ACTION_SP_SWITCH_TO_OTHER_PLAYER("sp.switch_to_other_player", "switch to other player", ActionCategory.SOUNDPLAYER),

    ACTION_SP_PLAY("sp.play", "play", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CUE("sp.cue", "cue", ActionCategory.SOUNDPLAYER),

    ACTION_SP_JOGWHEEL("sp.jogwheel", "jogwheel", ActionCategory.SOUNDPLAYER),
    ACTION_SP_JOGWHEEL_TOUCH_ON("sp.jogwheel.touch.on", "jogwheel touch on", ActionCategory.SOUNDPLAYER),
    ACTION_SP_JOGWHEEL_TOUCH_OFF("sp.jogwheel.touch.off", "jogwheel touch off", ActionCategory.SOUNDPLAYER),
    ACTION_SP_JOGWHEEL_PITCHBEND("sp.jogwheel.pb", "jogwheel pitch bend", ActionCategory.SOUNDPLAYER),

    ACTION_SP_PITCH_FADER("sp.pitch.fader", "pitch fader", ActionCategory.SOUNDPLAYER),
    ACTION_SP_PITCH_RESET("sp.pitch.reset", "pitch fader reset", ActionCategory.SOUNDPLAYER),

    ACTION_SP_SEARCH_BACKWARD("sp.search.backward", "search backward", ActionCategory.SOUNDPLAYER),
    ACTION_SP_SEARCH_FORWARD("sp.search.forward", "search forward", ActionCategory.SOUNDPLAYER),

    ACTION_SP_SWITCH_PITCH_TIME("sp.switch_pitch_time", "switch pitch-timestretching", ActionCategory.SOUNDPLAYER),


    ACTION_SP_TRACK_FORWARD("sp.track.forward", "track forward", ActionCategory.SOUNDPLAYER),
    ACTION_SP_TRACK_BACKWARD("sp.track.backward", "track backward", ActionCategory.SOUNDPLAYER),

    ACTION_SP_SET_LOOP_IN("sp.loop.in", "loop in", ActionCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_OUT("sp.loop.out", "loop out", ActionCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_ACTIVATE("sp.loop.activate", "loop on/off", ActionCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_RANGE_INCREASE("sp.loop.increase", "loop increase", ActionCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_RANGE_DECREASE("sp.loop.decrease", "loop decrease", ActionCategory.SOUNDPLAYER),

    ACTION_SP_LOAD_SELECTED_FILE("sp.load_selected_file", "load selected track", ActionCategory.SOUNDPLAYER),

    /**
     * This is the only entry in the PLAYLIST category. The input map binds it to controller 79.
     */
    ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT("pl.change_row_in_focused_component", "change row in focused component", ActionCategory.PLAYLIST),

    ACTION_MIXER_EFFECTS_FLANGER_ONOFF("mixer.effect.flanger_onoff", "flanger on/off", ActionCategory.MIXER),
    ACTION_MIXER_EFFECTS_CUTOFF_ONOFF("mixer.effects.cutoff_onoff", "cutoff on/off", ActionCategory.MIXER),
    ACTION_MIXER_EFFECTS_RESONANCE_ONOFF("mixer.effects.resonance_onoff", "resonance on/off", ActionCategory.MIXER),

    ACTION_MIXER_SWITCH_EFFECTS_EQ_MODE("mixer.switch_effects_eq", "switch effects eq", ActionCategory.MIXER),



    /**
     * The only FILEARCHIVE entry. The constant list ends here with a semicolon, so new constants
     * go before it.
     */
    ACTION_FA_FOCUS_TO_FA_TABLE("fa.focus_to_fa_table", "fa focus to fa table", ActionCategory.FILEARCHIVE);


    /**
     * These fields are public and set in the constructor. The name is replaced with the id when it
     * is empty.
     */
    public String id;
    public String name;
    public ActionCategory actionGroup;

    /**
     * Enum constructors run once per constant when the class loads, so the fallback below is
     * applied once to each constant.
     */
    Pioneer_CDJ_400_MidiActions(String id, String name, ActionCategory actionGroup) {
        this.actionGroup = actionGroup;
        this.id = id;
        this.name = name;

        // Fall back to the id if no name is given
        if (name == null || name.equals("")) {
            // For example, a constant declared as ("sp.play", "", SOUNDPLAYER) would get the name
            // "sp.play". Every constant listed above passes a non-empty name, so none of them
            // reach this line.
            this.name = this.id;
        }
    }

}
