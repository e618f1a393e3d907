/*
 * Moves focus to the table of the right deck widget, then has UMActionMap_New_V2 check the row
 * selection of the focused component.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;
import solvato.FocusOrder;

final class TransferFocusToWishlistAction extends SimpleAction {
	TransferFocusToWishlistAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		WidgetRegistry widgetRegistry;
		FocusOrder.getInstance().focusComponent((widgetRegistry = WidgetRegistry.getInstance()).rightDeckWidget.getView().getTable());
		// Runs after focusComponent, so the focus change has already been requested when the
		// selection is checked.
		UMActionMap_New_V2.checkRowSelectionOfFocusedComponent();
	}
}
