/*
 * Deferred task that turns filtering off on the archive tree passed in, taking effect only when
 * run executes.
 */
package com.solvato.midi.bome;

import solvato.ArchiveTree;

class TreeFilterOffRunnable
    implements Runnable {

    final ArchiveTree tree;
    final ArchiveTreeOrTableAction outer;

    TreeFilterOffRunnable(ArchiveTreeOrTableAction action, ArchiveTree archiveTree) {
        super();
        outer = action;
        tree = archiveTree;
    }

    @Override
    public void run() {
        tree.setFilterEnabled(false);
    }
}
