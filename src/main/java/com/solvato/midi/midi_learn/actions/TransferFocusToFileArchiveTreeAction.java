package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;
import solvato.FocusOrder;

final class TransferFocusToFileArchiveTreeAction extends SimpleAction {
	TransferFocusToFileArchiveTreeAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		WidgetRegistry widgetRegistry;
		// Focuses the file archive tree first, so the row check applies to it.
		FocusOrder.getInstance().focusComponent((widgetRegistry = WidgetRegistry.getInstance()).getFileManagerWidget().getTree());
		UMActionMap_New_V2.checkRowSelectionOfFocusedComponent();
	}
}
