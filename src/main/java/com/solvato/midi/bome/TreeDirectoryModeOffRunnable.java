/*
 * Deferred task that switches directory mode off on the archive tree given at construction, once
 * run is called.
 */
package com.solvato.midi.bome;

import solvato.ArchiveTree;

class TreeDirectoryModeOffRunnable
    implements Runnable {

    final ArchiveTree tree;
    final ArchiveTreeOrTableAction outer;

    TreeDirectoryModeOffRunnable(ArchiveTreeOrTableAction action, ArchiveTree archiveTree) {
        super();
        outer = action;
        tree = archiveTree;
    }

    @Override
    public void run() {
        tree.setDirectoryMode(false);
    }
}
