package com.solvato.midi.americanAudio.radius1000;

import solvato.ArchiveTree;

/**
 * Run by $32 in tree mode for values at or above data2CenterValue.
 */
class ActionMap_AmericanAudio_Radius1000$32$2 implements Runnable {
	final ArchiveTree tree;

	ActionMap_AmericanAudio_Radius1000$32$2(ActionMap_AmericanAudio_Radius1000$32 _outer, ArchiveTree tree) {
		this.tree = tree;
	}
	
	public void run() {
		tree.setTreeSelected(false);
	}
}
