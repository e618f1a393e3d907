package com.solvato.midi.americanAudio.radius1000;

import solvato.FileTable;

/**
 * Run by FileArchiveScrollAction in table mode for values at or above data2CenterValue.
 */
class HideTableRowsRunnable implements Runnable {
	final FileTable fileTable;

	HideTableRowsRunnable(FileArchiveScrollAction fileArchiveScrollAction, FileTable fileTable) {
		this.fileTable = fileTable;
	}

	public void run() {
		fileTable.setRowsVisible(false);
	}
}
