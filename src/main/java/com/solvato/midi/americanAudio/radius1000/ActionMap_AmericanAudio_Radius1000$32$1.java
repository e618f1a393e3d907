package com.solvato.midi.americanAudio.radius1000;

import solvato.ArchiveTree;

/**
 * Run by $32 in tree mode for values below data2CenterValue.
 */
class ActionMap_AmericanAudio_Radius1000$32$1 implements Runnable {
	final ArchiveTree tree;

	ActionMap_AmericanAudio_Radius1000$32$1(ActionMap_AmericanAudio_Radius1000$32 _outer, ArchiveTree tree) {
		this.tree = tree;
	}
	
	public void run() {
		tree.setTreeVisible(false);
	}
}
