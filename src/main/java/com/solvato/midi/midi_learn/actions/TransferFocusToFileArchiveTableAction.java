/*
 * Focuses the content panel's table controller through FocusOrder, then runs the row selection
 * check, which has to come after the focus change to see the new component.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.ScreenManager;
import solvato.FocusOrder;

final class TransferFocusToFileArchiveTableAction extends SimpleAction {
	TransferFocusToFileArchiveTableAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		FocusOrder.getInstance().focusComponent(ScreenManager.getInstance().getContentPanel().getTableController());
		UMActionMap_New_V2.checkRowSelectionOfFocusedComponent();
	}
}
