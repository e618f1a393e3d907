/*
 * Lists the console-specific MIDI actions. Each constant carries a string id, a display name and
 * an ActionCategory grouping it under the file archive or the playlist. ActionMap_EKSOtus
 * registers a handler for each one under the constant itself.
 */
package com.solvato.midi.eksotus;

import solvato.ActionCategory;
import solvato.Listener;

public enum EKSOtus_MidiActions implements Listener {
    ACTION_MIDI_SCROLL_FA_TREE("fa.scroll_fa_tree","scroll fa tree",ActionCategory.FILEARCHIVE), 
    ACTION_MIDI_SCROLL_FA("fa.scroll_fa_table","scroll fa table",ActionCategory.FILEARCHIVE), 
    ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE("fa.expand_or_collapse_fa_tree","expand or collaps fa tree",ActionCategory.FILEARCHIVE), 
    ACTION_MIDI_LOAD_SELECTED_TRACK_FA("fa.load_selected_track","fa load selected track",ActionCategory.FILEARCHIVE),
    
    ACTION_MIDI_SCROLL_PLAYLIST("pl.scroll_playlist","pl scroll playlist",ActionCategory.PLAYLIST), 
    ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER("pl.load_into_player","pl load into player",ActionCategory.PLAYLIST); 
    
    public ActionCategory actionGroup;
    public String id;
    public String name;


    /**
     * A null or empty display name falls back to the id; for example, ("pl.x", "", PLAYLIST) gets
     * the name "pl.x".
     */
    EKSOtus_MidiActions(String id,String name, ActionCategory actionGroup) {
        this.actionGroup = actionGroup;
        this.id = id;
        this.name = name;
        if(name==null||name.length()<=0)
            this.name=this.id;
    }

}
