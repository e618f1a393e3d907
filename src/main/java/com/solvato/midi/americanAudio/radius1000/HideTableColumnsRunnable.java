package com.solvato.midi.americanAudio.radius1000;

import solvato.FileTable;

/**
 * Run by FileArchiveScrollAction in table mode for values below data2CenterValue.
 */
class HideTableColumnsRunnable implements Runnable {
	final FileTable fileTable;

	HideTableColumnsRunnable(FileArchiveScrollAction fileArchiveScrollAction, FileTable fileTable) {
		this.fileTable = fileTable;
	}

	public void run() {
		fileTable.setColumnsVisible(false);
	}
}
