/*
 * On a press above the center value, resets the directory-files mode to 0 and then opens or closes
 * the selected file archive group. Values at or below the center are ignored.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class OpenOrCloseSelectedGroupAction extends MidiAction {
	final ActionMap_HerculesDJConsole console;

	OpenOrCloseSelectedGroupAction(ActionMap_HerculesDJConsole console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int playerId) {
		if (stroke.getData2() > console.data2CenterValue) {
			MidiPreferences_HerculesConsole.getInstance().setDirFilesMode(0);
			console.openOrCloseSelectedFileArchiveGroup();
		}
	}
}
