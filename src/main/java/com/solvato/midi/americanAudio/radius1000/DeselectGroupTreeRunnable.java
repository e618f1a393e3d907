package com.solvato.midi.americanAudio.radius1000;

import solvato.ArchiveTree;

/**
 * Run by FileArchiveScrollAction in tree mode for values at or above data2CenterValue.
 */
class DeselectGroupTreeRunnable implements Runnable {
	final ArchiveTree tree;

	DeselectGroupTreeRunnable(FileArchiveScrollAction fileArchiveScrollAction, ArchiveTree tree) {
		this.tree = tree;
	}
	
	public void run() {
		tree.setTreeSelected(false);
	}
}
