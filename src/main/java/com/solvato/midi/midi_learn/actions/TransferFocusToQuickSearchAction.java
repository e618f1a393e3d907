/*
 * Clears the queue model of the FileArchivePanel instance; focus is not changed and the player id
 * is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.FileArchivePanel;

final class TransferFocusToQuickSearchAction extends SimpleAction {
	TransferFocusToQuickSearchAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		FileArchivePanel.getInstance().getQueueModel().clear();
	}
}
