/*
 * Defines the Numark-specific controller actions that sit beside the shared action names:
 * sound-player cue points and loop buttons, an enter key, and file-archive focus moves. Each
 * constant carries a string id, a display name and a category, and the DJ2GO input map binds
 * ACTION_ENTER to a note.
 */
package com.solvato.midi.numark;

import solvato.ActionCategory;
import solvato.Listener;

public enum Numark_MidiActions implements Listener {
			
	ACTION_SP_SWITCH_LOAD_OR_DELETE_CUE_POINT("sp.switch_load_or_delete_cuepoint","sp switch load or delete cuepoint",ActionCategory.SOUNDPLAYER),	
	ACTION_SP_CUEPOINT_1("sp.cuepoint_1","sp cuepoint 1",ActionCategory.SOUNDPLAYER),	
	ACTION_SP_CUEPOINT_2("sp.cuepoint_2","sp cuepoint 2",ActionCategory.SOUNDPLAYER),	
	ACTION_SP_CUEPOINT_3("sp.cuepoint_3","sp cuepoint 3",ActionCategory.SOUNDPLAYER),	
	ACTION_SP_CUEPOINT_4("sp.cuepoint_4","sp cuepoint 4",ActionCategory.SOUNDPLAYER),	
	ACTION_SP_CUEPOINT_5("sp.cuepoint_5","sp cuepoint 5",ActionCategory.SOUNDPLAYER),	
	ACTION_SP_SWITCH_MANUAL_AUTO_LOOP("sp.switch_manual_atuo_loop","sp switch manual auto loop",ActionCategory.SOUNDPLAYER),
	ACTION_SP_LOOPBUTTON_1("sp.loopbutton1","sp loopbutton1",ActionCategory.SOUNDPLAYER),
	ACTION_SP_LOOPBUTTON_2("sp.loopbutton2","sp loopbutton2",ActionCategory.SOUNDPLAYER),
	ACTION_SP_LOOPBUTTON_3("sp.loopbutton3","sp loopbutton3",ActionCategory.SOUNDPLAYER),
	ACTION_ENTER("enter","enter",ActionCategory.SPECIAL),
	ACTION_FA_FOCUS_TO_FA_TREE("fa.focus_to_fa_tree","fa focus to fa tree",ActionCategory.FILEARCHIVE),
	ACTION_FA_FOCUS_TO_FA_TABLE("fa.focus_to_fa_table","fa focus to fa table",ActionCategory.FILEARCHIVE);

	/**
	 * Dotted string id such as "sp.cuepoint_1"; it is also the fallback display name.
	 */
	public String id;
	public String name;
	public ActionCategory actionGroup;
	

	
	Numark_MidiActions(String id , String name, ActionCategory actionGroup){
		this.actionGroup = actionGroup;
		this.id = id;
		this.name = name;
		// A null or empty name falls back to the id, so a constant given ("enter", "") would show
		// "enter"; every constant listed here passes a non-empty name.
		if(name == null || name.equals(""))
			this.name = this.id;
	}
	



}
