package com.solvato.midi.denon.hc4500;

import solvato.ArchiveTree;

class CollapseArchiveTreeRunnable implements Runnable {

    final ArchiveTree val$tree;
    final FileArchiveScrollAction this$1;

    @Override
    public void run() {
        // Collapses the archive tree passed in at construction; the tree is fixed when the task is
        // created.
        val$tree.setExpanded(false);
    }

    CollapseArchiveTreeRunnable(FileArchiveScrollAction buttondecktreetoggle, ArchiveTree archivetree) {
        this$1 = buttondecktreetoggle;
        val$tree = archivetree;
    }
}
