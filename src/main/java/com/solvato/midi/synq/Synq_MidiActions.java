/*
 * Lists the controller-specific actions. Each constant has a dotted string id, a display name and
 * an ActionCategory: sound player, mixer, file archive or special. The constants are grouped into
 * cue points and loops, playback modes, mixer fades, fader start and focus navigation. Because the
 * enum implements Listener, its constants can be passed wherever a Listener is expected.
 */
package com.solvato.midi.synq;

import solvato.ActionCategory;
import solvato.Listener;

public enum Synq_MidiActions implements Listener {
	

    /**
     * Cue point and cue-or-loop actions come in numbered slots 1 to 4, next to deleting and saving
     * a cue point.
     */
    ACTION_SP_DELETE_CUE_POINT("sp.delete_cuepoint", "delete cuepoint", ActionCategory.SOUNDPLAYER), 
    ACTION_SP_SAVE_CUE_POINT("sp.save_cuepoint","save cuepoint", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CUE_OR_LOOP1("sp.cue_or_loop_1","cue or loop 1", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CUE_OR_LOOP2("sp.cue_or_loop_2","cue or loop 2", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CUE_OR_LOOP3("sp.cue_or_loop_3","cue or loop 3", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CUE_OR_LOOP4("sp.cue_or_loop_4","cue or loop 4", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CUEPOINT_1("sp.cuepoint_1","sp cuepoint 1", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CUEPOINT_2("sp.cuepoint_2","sp cuepoint 2", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CUEPOINT_3("sp.cuepoint_3","sp cuepoint 3", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CUEPOINT_4("sp.cuepoint_4","sp cuepoint 4", ActionCategory.SOUNDPLAYER),
    
    /**
     * Deck playback modes, shift, master levels and pitch range switching.
     */
    ACTION_SP_VINYL_MODE("sp.vinyl_mode", "sp vinyl mode", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CD_MODE("sp.cd_mode", "sp cd mode", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CUE_SCRATCH_MODE("sp.cue_scratch_mode", "sp cue scratch mode", ActionCategory.SOUNDPLAYER),
    ACTION_SP_SWITCH_SINGLE_TRACKS("sp.switch_single_tracks", "sp single tracks mode", ActionCategory.SOUNDPLAYER),
    ACTION_MASTER_SHOW_LEVELS("master.show_master_levels", "master show levels", ActionCategory.SPECIAL),
    ACTION_SHIFT("shift", "shift", ActionCategory.SPECIAL),
	ACTION_CUE_OR_LOOP("cue_or_loop", "cue or loop", ActionCategory.SOUNDPLAYER),
    ACTION_SP_CHANGE_PITCHRANGE("sp.change_pitch_range", "sp change pitch range", ActionCategory.SOUNDPLAYER),
    
    ACTION_MIDI_FA_TREE("fa.fa_tree","fa tree", ActionCategory.FILEARCHIVE),
    
    /**
     * Crossfader end position and fader-start actions; the two fader-start ids contain a space
     * before on and off.
     */
    ACTION_CROSSFADER_END_POSITION("fa.crossfader_endposition","cf endpos", ActionCategory.MIXER),
	ACTION_FADERSTART_ON("fa.crossfaderstart on",  "cfstart on", ActionCategory.MIXER),
	ACTION_FADERSTART_OFF("fa.crossfaderstart off","cfstart off", ActionCategory.MIXER),
	ACTION_SP_SWITCH_MANUAL_AUTO_LOOP("sp.switch_manual_atuo_loop", "sp switch manual auto loop", ActionCategory.SOUNDPLAYER),
    
    /**
     * The three mixer fades share the mixer category.
     */
    ACTION_MIXER_XFADE("mixer.xfade", "mixer xfade", ActionCategory.MIXER),
    ACTION_MIXER_TFADE("mixer.tfade", "mixer tfade", ActionCategory.MIXER),
    ACTION_MIXER_KFADE("mixer.kfade", "mixer kfade", ActionCategory.MIXER),
    
    /**
     * Enter and the focus moves between the file archive tree and table.
     */
    ACTION_ENTER("enter", "enter", ActionCategory.SPECIAL),
	ACTION_FA_FOCUS_TO_FA_TREE("fa.focus_to_fa_tree", "fa focus to fa tree", ActionCategory.FILEARCHIVE),
	ACTION_FA_FOCUS_TO_FA_TABLE("fa.focus_to_fa_table", "fa focus to fa table", ActionCategory.FILEARCHIVE),
	
	
    /**
     * The lone semicolon ends the constant list so fields and the constructor can follow.
     */
    ;

    /**
     * id is the dotted key, name the display label and actionGroup the category.
     */
    public String id;
    public String name;
    public ActionCategory actionGroup;

    Synq_MidiActions(String id, String name, ActionCategory actionGroup){
        this.actionGroup = actionGroup;
        this.id = id;
        this.name = name;
        // A null or empty name falls back to the id, so a constant declared with name "" would
        // display as its id, for example sp.vinyl_mode.
        if (name==null || name.equals("")){
            this.name = this.id;
        }
    }

}
