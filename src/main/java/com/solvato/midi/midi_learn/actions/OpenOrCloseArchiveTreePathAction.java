/*
 * Delegates to UMActionMap_New_V2 to open or close the selected file archive group. The argument
 * is ignored.
 */
package com.solvato.midi.midi_learn.actions;

final class OpenOrCloseArchiveTreePathAction extends SimpleAction {
	OpenOrCloseArchiveTreePathAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		UMActionMap_New_V2.openOrCloseSelectedFileArchiveGroup();
	}
}
