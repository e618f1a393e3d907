/*
 * Moves keyboard focus forward from FocusOrder's current component when there is one. The row
 * selection check then runs whether or not focus moved.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import solvato.FocusOrder;

final class TransferFocusForwardAction extends SimpleAction {
	TransferFocusForwardAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		Component component;
		if ((component = FocusOrder.getInstance().getCurrentComponent()) != null) {
			component.transferFocus();
		}
		UMActionMap_New_V2.checkRowSelectionOfFocusedComponent();
	}
}
