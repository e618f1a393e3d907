package com.solvato.midi.bome;

import solvato.ArchiveTree;

/**
 * Runnable posted to the Swing event thread that turns off the archive tree's directory mode.
 */
class ActionMap_BomeMidiTranslater$36$2
    implements Runnable {

    final ArchiveTree tree;
    final ActionMap_BomeMidiTranslater$36 outer;

    ActionMap_BomeMidiTranslater$36$2(ActionMap_BomeMidiTranslater$36 action, ArchiveTree archiveTree) {
        super();
        outer = action;
        tree = archiveTree;
    }

    @Override
    public void run() {
        tree.setDirectoryMode(false);
    }
}
