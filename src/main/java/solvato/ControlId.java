/*
 * Enumerates the named controls, pairing each with a string id and an ActionTarget. The string id
 * is the key for the display text lookup in toString, which falls back to the id itself. It is
 * also the tail of the qualified form, target plus "_" plus id, that getQualifiedId builds and
 * getCanonicalId returns. The constant name prefix does not always match the target, and the
 * string id is not always the lower-cased constant name, so code and resources must go by getId or
 * getQualifiedId rather than name().
 */
package solvato;

/**
 * Identifiers of the controls, each belonging to an action target.
 */
public enum ControlId {
    /**
     * Sound player controls, all with TARGET_SOUNDPLAYER. Some ids keep mixed case
     * (sp_button_framesearchForward, sp_button_TrackForward). The id is matched literally inside
     * the resource query in toString, so its case must be kept as it is.
     */
    SP_BUTTON_PLAY("sp_button_play", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_PAUSE("sp_button_pause", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_CUE("sp_button_cue", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_CUEPLAY("sp_button_cueplay", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_FRAMESEARCH_FORWARD("sp_button_framesearchForward", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_FRAMESEARCH_BACKWARD("sp_button_framesearchBackward", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_TRACK_FORWARD("sp_button_TrackForward", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_TRACK_BACKWARD("sp_button_TrackBackward", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_PITCHBEND_UP("sp_button_pitchBendUp", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_PITCHBEND_DOWN("sp_button_pitchBendDown", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_PITCHVALUE_UP("sp_button_pitchValueUp", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_PITCHVALUE_DOWN("sp_button_pitchValueDown", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_PITCHRESET("sp_button_pitchReset", ActionTarget.TARGET_SOUNDPLAYER),
    SP_FADER_PITCH("sp_fader_pitch", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_PITCHCONFIG("sp_button_pitchConfig", ActionTarget.TARGET_SOUNDPLAYER),
    /**
     * The loop constants use ids without the set_ part, e.g. SP_BUTTON_SET_LOOP_IN has id
     * sp_button_loop_in, so an id cannot be derived from the constant name.
     */
    SP_BUTTON_SET_LOOP_IN("sp_button_loop_in", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_SET_LOOP_OUT("sp_button_loop_out", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_SET_LOOP_ACTIVATE("sp_button_loop_activate", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_LOOP_DECREASE("sp_button_loop_decrease", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_LOOP_INCREASE("sp_button_loop_increase", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_SWITCH_PITCH_TIME("sp_button_switch_pitch_time", ActionTarget.TARGET_SOUNDPLAYER),
    SP_BUTTON_SYNC("sp_button_sync", ActionTarget.TARGET_SOUNDPLAYER),
    /**
     * Mixer controls, all with TARGET_MIXER; the eq and fx ids start with eq_ or fx_ rather than
     * mixer_, so the id prefix does not identify the target either.
     */
    MIXER_BUTTON_EQ_HIGH_PLAYER_KILL("eq_button_high_player_kill", ActionTarget.TARGET_MIXER),
    MIXER_BUTTON_EQ_MID_PLAYER_KILL("eq_button_mid_player_kill", ActionTarget.TARGET_MIXER),
    MIXER_BUTTON_EQ_LOW_PLAYER_KILL("eq_button_low_player_kill", ActionTarget.TARGET_MIXER),
    MIXER_FADER_EQ_HIGH("mixer_fader_eq_high", ActionTarget.TARGET_MIXER),
    MIXER_FADER_EQ_MID("mixer_fader_eq_mid", ActionTarget.TARGET_MIXER),
    MIXER_FADER_EQ_LOW("mixer_fader_eq_low", ActionTarget.TARGET_MIXER),
    MIXER_BUTTON_FX_FLANGER_PLAYER("fx_button_flanger_player", ActionTarget.TARGET_MIXER),
    MIXER_BUTTON_FX_CUTOFF_PLAYER("fx_button_cutoff_player", ActionTarget.TARGET_MIXER),
    MIXER_BUTTON_FX_RESONANCE_PLAYER("fx_button_resonance_player", ActionTarget.TARGET_MIXER),
    MIXER_FADER_FX_FLANGER_PLAYER("fx_fader_flanger_player", ActionTarget.TARGET_MIXER),
    MIXER_FADER_FX_CUTOFF_PLAYER("fx_fader_cutoff_player", ActionTarget.TARGET_MIXER),
    MIXER_FADER_FX_RESONANCE_PLAYER("fx_fader_resonance_player", ActionTarget.TARGET_MIXER),
    MIXER_FADER_FX_PAN_PLAYER("fx_fader_pan_player", ActionTarget.TARGET_MIXER),
    MIXER_BUTTON_MONITORBUTTON_PLAYER("mixer_button_monitor_player", ActionTarget.TARGET_MIXER),
    MIXER_BUTTON_MUTEBUTTON_PLAYER("mixer_button_mute_player", ActionTarget.TARGET_MIXER),
    MIXER_BUTTON_TALK_OVER("mixer_button_talk_over", ActionTarget.TARGET_MIXER),
    MIXER_BUTTON_AUTODJ("mixer_button_autodj", ActionTarget.TARGET_MIXER),
    MIXER_BUTTON_FADE_NEXT_BUTTON("mixer_button_next_button", ActionTarget.TARGET_MIXER),
    MIXER_BUTTON_MOVE_CROSSFADER_TO_LEFT("mixer_button_crossfader_left", ActionTarget.TARGET_MIXER),
    MIXER_BUTTON_MOVE_CROSSFADER_TO_CENTER("mixer_button_crossfader_center", ActionTarget.TARGET_MIXER),
    MIXER_BUTTON_MOVE_CROSSFADER_TO_RIGHT("mixer_button_crossfader_right", ActionTarget.TARGET_MIXER),
    MIXER_BUTTON_MASTER_SYNC("mixer_button_master_sync", ActionTarget.TARGET_MIXER),
    MIXER_FADER_CROSSFADER("mixer_fader_crossfader", ActionTarget.TARGET_MIXER),
    MIXER_FADER_FADINGDURATION("mixer_fader_fadingduration", ActionTarget.TARGET_MIXER),
    MIXER_FADER_VOLUME("mixer_fader_volume", ActionTarget.TARGET_MIXER),
    MIXER_FADER_MONITOR("mixer_fader_monitor", ActionTarget.TARGET_MIXER),
    MIXER_FADER_GAIN_PLAYER("mixer_fader_gain_player", ActionTarget.TARGET_MIXER),
    /**
     * Sample player slots and faders belong to TARGET_WIDGET, not to a target of their own, so
     * their qualified ids share the widget target prefix with the WIDGET_ and SPECIAL_FX_
     * constants.
     */
    SAMPLEPLAYER_BUTTON_SLOT1("sampleplayer_button_slot1", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_SLOT2("sampleplayer_button_slot2", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_SLOT3("sampleplayer_button_slot3", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_SLOT4("sampleplayer_button_slot4", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_SLOT5("sampleplayer_button_slot5", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_SLOT6("sampleplayer_button_slot6", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_SLOT7("sampleplayer_button_slot7", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_SLOT8("sampleplayer_button_slot8", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_SLOT9("sampleplayer_button_slot9", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_SLOT10("sampleplayer_button_slot10", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_SLOT11("sampleplayer_button_slot11", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_SLOT12("sampleplayer_button_slot12", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_SLOT13("sampleplayer_button_slot13", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_SLOT14("sampleplayer_button_slot14", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_SLOT15("sampleplayer_button_slot15", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_SLOT16("sampleplayer_button_slot16", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_BUTTON_PREVIEWBUTTON("sampleplayer_button_previewbutton", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_FADER_VOLUME("sampleplayer_fader_volume", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_FADER_SPEED("sampleplayer_fader_speed", ActionTarget.TARGET_WIDGET),
    SAMPLEPLAYER_FADER_VOLUME_PLAYOVER("sampleplayer_fader_volume_playover", ActionTarget.TARGET_WIDGET),
    /**
     * Special effect buttons, also TARGET_WIDGET; SPECIAL_FX_BUTTON_BEATGRID uses the id
     * special_fx_button_beat_grid with an extra underscore.
     */
    SPECIAL_FX_BUTTON_BRAKE("special_fx_button_brake", ActionTarget.TARGET_WIDGET),
    SPECIAL_FX_BUTTON_SPIN_FORWARD("special_fx_button_spin_forward", ActionTarget.TARGET_WIDGET),
    SPECIAL_FX_BUTTON_SPIN_BACKWARD("special_fx_button_spin_backward", ActionTarget.TARGET_WIDGET),
    SPECIAL_FX_BUTTON_REVERSE("special_fx_button_reverse", ActionTarget.TARGET_WIDGET),
    SPECIAL_FX_BUTTON_BEATGRID("special_fx_button_beat_grid", ActionTarget.TARGET_WIDGET),
    SPECIAL_FX_BUTTON_SPEED_UP("special_fx_button_speed_up", ActionTarget.TARGET_WIDGET),
    /**
     * Master section controls with TARGET_MASTER; MASTER_BUTTON_AGC_ON_OFF and
     * MASTER_BUTTON_RECORDING_ON_OFF drop the on_off part in their ids.
     */
    MASTER_BUTTON_MUTE("master_button_mute", ActionTarget.TARGET_MASTER),
    MASTER_BUTTON_EQ("master_button_eq", ActionTarget.TARGET_MASTER),
    MASTER_BUTTON_EQ_MENU("master_button_eq_menu", ActionTarget.TARGET_MASTER),
    MASTER_BUTTON_AGC_ON_OFF("master_button_agc", ActionTarget.TARGET_MASTER),
    MASTER_BUTTON_RECORDING_ON_OFF("master_button_recording", ActionTarget.TARGET_MASTER),
    MASTER_BUTTON_RECORDING_CONFIG("master_button_recording_config", ActionTarget.TARGET_MASTER),
    MASTER_FADER_GAIN("master_fader_gain", ActionTarget.TARGET_MASTER),
    MASTER_FADER_VOLUME("master_fader_volume", ActionTarget.TARGET_MASTER),
    MASTER_FADER_AGC_COMPRESSOR("master_fader_agc_compressor", ActionTarget.TARGET_MASTER),
    MASTER_FADER_AGC_DELAY("master_fader_agc_delay", ActionTarget.TARGET_MASTER),
    MASTER_FADER_AGC_THRESHOLD("master_fader_agc_threshold", ActionTarget.TARGET_MASTER),
    MASTER_FADER_RECORDING_GAIN("master_fader_recording_gain", ActionTarget.TARGET_MASTER),
    TABLES_BUTTON_SWITCH_SINGLE_TRACKS("tables_button_switch_single_tracks", ActionTarget.TARGET_TABLES),
    TABLES_BUTTON_SWITCH_PARTY_DJ_MODE("tables_button_switch_party_dj_mode", ActionTarget.TARGET_TABLES),
    /**
     * General mode, view and preview player buttons, all with TARGET_GENERAL.
     */
    GENERAL_BUTTON_MODE_ARCHIVE("general_button_mode_archive", ActionTarget.TARGET_GENERAL),
    GENERAL_BUTTON_MODE_MIXER("general_button_mode_mixer", ActionTarget.TARGET_GENERAL),
    GENERAL_BUTTON_MODE_MASTER("general_button_mode_master", ActionTarget.TARGET_GENERAL),
    GENERAL_BUTTON_MODE_INPUTS("general_button_mode_inputs", ActionTarget.TARGET_GENERAL),
    GENERAL_BUTTON_VIEW_2PLAYLIST("general_button_view_2playlist", ActionTarget.TARGET_GENERAL),
    GENERAL_BUTTON_VIEW_WAITLIST("general_button_view_waitlist", ActionTarget.TARGET_GENERAL),
    GENERAL_BUTTON_PREVIEWPLAYER_SEARCH_BACKWARD("general_button_previewplayer_search_backward", ActionTarget.TARGET_GENERAL),
    GENERAL_BUTTON_PREVIEWPLAYER_SEARCH_FORWARD("general_button_previewplayer_search_forward", ActionTarget.TARGET_GENERAL),
    GENERAL_BUTTON_PREVIEWPLAYER_TRACK_BACKWARD("general_button_previewplayer_track_backward", ActionTarget.TARGET_GENERAL),
    GENERAL_BUTTON_PREVIEWPLAYER_TRACK_FORWARD("general_button_previewplayer_track_forward", ActionTarget.TARGET_GENERAL),
    GENERAL_BUTTON_PREVIEWPLAYER_PLAY_STOP("general_button_previewplayer_play_stop", ActionTarget.TARGET_GENERAL),
    /**
     * Widget frame buttons and the video crossfader, all with TARGET_WIDGET.
     */
    WIDGET_BUTTON_EXPAND("widget_button_expand", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_REMOVE("widget_button_remove", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_MENU("widget_button_menu", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_EXPAND_SPECIAL_FX("widget_button_expand_special_fx", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_EXPAND_SAMPLEPLAYER("widget_button_expand_sampleplayer", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_MENU_SAMPLEPLAYER("widget_button_menu_sampleplayer", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_EXPAND_WISHLIST("widget_button_expand_wishlist", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_REMOVE_WISHLIST("widget_button_remove_wishlist", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_MENU_WISHLIST("widget_button_menu_wishlist", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_ADD_WISHLIST("widget_button_add_wishlist", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_EXPAND_VIDEO("widget_button_expand_video", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_MENU_VIDEO("widget_button_menu_video", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_LOCK_VIDEO("widget_button_lock_video", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_UNDOCK_VIDEO("widget_button_undock_video", ActionTarget.TARGET_WIDGET),
    WIDGET_FADER_CROSSFADER_VIDEO("widget_fader_crossfader_video", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_EXPAND_HOTCUE("widget_button_expand_hotcue", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_MENU_HOTCUE("widget_button_menu_hotcue", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_EXPAND_NOTEBLOCK("widget_button_expand_noteblock", ActionTarget.TARGET_WIDGET),
    WIDGET_BUTTON_MENU_NOTEBLOCK("widget_button_menu_noteblock", ActionTarget.TARGET_WIDGET),
    /**
     * The constant name lacks BUTTON while its id widget_button_menu_special_fx has it; lookups go
     * by the id.
     */
    WIDGET_MENU_SPECIAL_FX("widget_button_menu_special_fx", ActionTarget.TARGET_WIDGET),
    /**
     * Despite its PLAYLIST_ prefix this control is assigned TARGET_TABLES, like the two TABLES_
     * constants.
     */
    PLAYLIST_BUTTON_SINGLE_TRACKS("playlist_button_single_tracks", ActionTarget.TARGET_TABLES),
    /**
     * Input controls, with TARGET_INPUTS.
     */
    INPUTS_BUTTON_CONFIG("inputs_button_config", ActionTarget.TARGET_INPUTS),
    INPUTS_BUTTON_ONOFF("inputs_button_onoff", ActionTarget.TARGET_INPUTS);
    /**
     * Resource key of the control, set only in the constructor and read by toString, getId and
     * getQualifiedId.
     */
    private String id;
    /**
     * Section the control belongs to; its toString supplies the prefix of getQualifiedId.
     */
    private ActionTarget target;

    /**
     * Runs once per constant when the enum class is initialised. The xmlResources field
     * initialiser declared below still runs before this body, because instance initialisers
     * precede the constructor body.
     */
    private ControlId(String id, ActionTarget target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final String toString() {
        String value = xmlResources.getValue(String.format("actions/action[@id='%s']/text", this.id));
        // A null or empty text falls back to the raw id, so a control with no text entry shows,
        // for example, sp_button_play.
        if (value == null || value.length() <= 0) {
            return this.id;
        } else {
            return value;
        }

    }

    /**
     * Raw id without the target prefix, e.g. sp_button_play; it is the same value toString falls
     * back to.
     */
    public final String getId() {
        return id;
    }

    /**
     * Joins the target's toString and the id with an underscore. If TARGET_SOUNDPLAYER printed as
     * T, SP_BUTTON_PLAY would give T_sp_button_play. Changing ActionTarget.toString therefore
     * changes every qualified id.
     */
    public final String getQualifiedId() {
        return this.target.toString() + "_" + this.id;
    }

    /**
     * Scans all constants for one whose qualified id equals the argument's and returns that value;
     * a null argument returns null. The argument is itself one of values(), so any non-null
     * argument matches at least itself and the result equals id.getQualifiedId().
     */
    public static String getCanonicalId(ControlId id) {
        if (id == null) {
            return null;
        }
        // values() is in declaration order, so among equal qualified ids the constant declared
        // first wins; clone() makes another copy of that array.
        for (ControlId knownId : ControlId.values().clone()) {
            // Strings are compared with equals, so two constants whose target and id join to the
            // same text count as the same control.
            if (knownId.getQualifiedId() != null && id.getQualifiedId().equals(knownId.getQualifiedId())) {
                return knownId.getQualifiedId();
            }
        }
        return null;
    }
    /**
     * Resource source used by toString, obtained from IconCache.getInstance() for each constant as
     * it is created.
     */
    private IconCache xmlResources = IconCache.getInstance();
}
