/*
 * Deferred task that turns filtering off on the file table given at construction, when run is
 * called.
 */
package com.solvato.midi.bome;

import solvato.FileTable;

class TableFilterOffRunnable
    implements Runnable {

    final FileTable fileTable;
    final ArchiveTreeOrTableAction outer;

    TableFilterOffRunnable(ArchiveTreeOrTableAction action, FileTable table) {
        super();
        outer = action;
        fileTable = table;
    }

    @Override
    public void run() {
        fileTable.setFilterEnabled(false);
    }
}
