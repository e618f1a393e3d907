/*
 * Lists the actions this console adds, each with a string id, a display name and an
 * ActionCategory: seven sound-player actions for the loop range and three cues, plus one special
 * knob action. The constructor stores all three values in public, non-final fields.
 */
package com.solvato.midi.zomo;

import solvato.ActionCategory;
import solvato.Listener;

public enum Zomo_MidiActions implements Listener
{
    ACTION_SP_CHANGE_LOOP_RANGE     ("sp.change_loop_range","sp chnage loop range",ActionCategory.SOUNDPLAYER),

    ACTION_SP_LOAD_CUE_1            ("sp.load_cue_1",       "sp load cue_1",       ActionCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUE_2            ("sp.load_cue_2",       "sp load cue_2",       ActionCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUE_3            ("sp.load_cue_3",       "sp load cue_3",       ActionCategory.SOUNDPLAYER),

    ACTION_SP_DELETE_CUE_1          ("sp.delete_cue_1",     "sp delete cue_1",     ActionCategory.SOUNDPLAYER),
    ACTION_SP_DELETE_CUE_2          ("sp.delete_cue_2",     "sp delete cue_2",     ActionCategory.SOUNDPLAYER),
    ACTION_SP_DELETE_CUE_3          ("sp.delete_cue_3",     "sp delete cue_3",     ActionCategory.SOUNDPLAYER),

    ACTION_KNOB                     ("action_knob",         "action knob",         ActionCategory.SPECIAL);
    
    public String id;
    public String name;
    public ActionCategory actionGroup;
    Zomo_MidiActions(String id,String name,ActionCategory actionGroup)
    {
        this.actionGroup = actionGroup;
        this.id = id;
        this.name = name;
        // A null or empty name falls back to the id, so the name is never null while the id isn't.
        if(name == null || name.equals("")) this.name = this.id;
    }
}
