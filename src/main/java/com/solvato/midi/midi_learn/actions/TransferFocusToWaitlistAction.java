/*
 * Focuses the left deck widget view's list table through FocusOrder, then runs the row selection
 * check on it; the local variable only holds the registry instance.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;
import solvato.FocusOrder;

final class TransferFocusToWaitlistAction extends SimpleAction {
	TransferFocusToWaitlistAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		WidgetRegistry widgetRegistry;
		FocusOrder.getInstance().focusComponent((widgetRegistry = WidgetRegistry.getInstance()).leftDeckWidget.getView().getListTable());
		UMActionMap_New_V2.checkRowSelectionOfFocusedComponent();
	}
}
