package com.solvato.midi.bome;

import solvato.ArchiveTree;

/**
 * Runnable posted to the Swing event thread that turns off the archive tree filter.
 */
class ActionMap_BomeMidiTranslater$36$1
    implements Runnable {

    final ArchiveTree tree;
    final ActionMap_BomeMidiTranslater$36 outer;

    ActionMap_BomeMidiTranslater$36$1(ActionMap_BomeMidiTranslater$36 action, ArchiveTree archiveTree) {
        super();
        outer = action;
        tree = archiveTree;
    }

    @Override
    public void run() {
        tree.setFilterEnabled(false);
    }
}
