package com.solvato.midi.americanAudio.radius1000;

import solvato.FileTable;

/**
 * Run by $32 in table mode for values at or above data2CenterValue.
 */
class ActionMap_AmericanAudio_Radius1000$32$4 implements Runnable {
	final FileTable fileTable;

	ActionMap_AmericanAudio_Radius1000$32$4(ActionMap_AmericanAudio_Radius1000$32 _outer, FileTable fileTable) {
		this.fileTable = fileTable;
	}

	public void run() {
		fileTable.setRowsVisible(false);
	}
}
