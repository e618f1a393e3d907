/*
 * Deferred task that turns sorting off on the file table handed to it, applied only when run is
 * called.
 */
package com.solvato.midi.bome;

import solvato.FileTable;

class TableSortOffRunnable
    implements Runnable {

    final FileTable fileTable;
    final ArchiveTreeOrTableAction outer;

    TableSortOffRunnable(ArchiveTreeOrTableAction action, FileTable table) {
        super();
        outer = action;
        fileTable = table;
    }

    @Override
    public void run() {
        fileTable.setSortEnabled(false);
    }
}
