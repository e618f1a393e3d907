package com.solvato.midi.bome;

import solvato.FileTable;

/**
 * Runnable posted to the Swing event thread that turns off filtering in the archive file table.
 */
class ActionMap_BomeMidiTranslater$36$4
    implements Runnable {

    final FileTable fileTable;
    final ActionMap_BomeMidiTranslater$36 outer;

    ActionMap_BomeMidiTranslater$36$4(ActionMap_BomeMidiTranslater$36 action, FileTable table) {
        super();
        outer = action;
        fileTable = table;
    }

    @Override
    public void run() {
        fileTable.setFilterEnabled(false);
    }
}
