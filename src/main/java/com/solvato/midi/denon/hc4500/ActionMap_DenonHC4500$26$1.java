package com.solvato.midi.denon.hc4500;

import solvato.ArchiveTree;

class ActionMap_DenonHC4500$26$1 implements Runnable {

    final ArchiveTree val$tree;
    final ActionMap_DenonHC4500$26 this$1;

    @Override
    public void run() {
        // Collapses the archive tree passed in at construction; the tree is fixed when the task is
        // created.
        val$tree.setExpanded(false);
    }

    ActionMap_DenonHC4500$26$1(ActionMap_DenonHC4500$26 buttondecktreetoggle, ArchiveTree archivetree) {
        this$1 = buttondecktreetoggle;
        val$tree = archivetree;
    }
}
