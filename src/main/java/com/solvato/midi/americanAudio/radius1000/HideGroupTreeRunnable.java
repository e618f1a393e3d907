package com.solvato.midi.americanAudio.radius1000;

import solvato.ArchiveTree;

/**
 * Run by FileArchiveScrollAction in tree mode for values below data2CenterValue.
 */
class HideGroupTreeRunnable implements Runnable {
	final ArchiveTree tree;

	HideGroupTreeRunnable(FileArchiveScrollAction fileArchiveScrollAction, ArchiveTree tree) {
		this.tree = tree;
	}
	
	public void run() {
		tree.setTreeVisible(false);
	}
}
