package com.solvato.midi.americanAudio.radius1000;

import solvato.FileTable;

/**
 * Run by $32 in table mode for values below data2CenterValue.
 */
class ActionMap_AmericanAudio_Radius1000$32$3 implements Runnable {
	final FileTable fileTable;

	ActionMap_AmericanAudio_Radius1000$32$3(ActionMap_AmericanAudio_Radius1000$32 _outer, FileTable fileTable) {
		this.fileTable = fileTable;
	}

	public void run() {
		fileTable.setColumnsVisible(false);
	}
}
