/*
 * Deferred task that collapses the archive tree passed in at construction by setting it unexpanded
 * when run is called.
 */
package com.solvato.midi.denon.hc4500;

import solvato.ArchiveTree;

class CollapseArchiveTreeRunnable implements Runnable {

    final ArchiveTree tree;
    final FileArchiveScrollAction fileArchiveScrollAction;

    @Override
    public void run() {
        tree.setExpanded(false);
    }

    CollapseArchiveTreeRunnable(FileArchiveScrollAction fileArchiveScrollAction, ArchiveTree archivetree) {
        this.fileArchiveScrollAction = fileArchiveScrollAction;
        tree = archivetree;
    }
}
