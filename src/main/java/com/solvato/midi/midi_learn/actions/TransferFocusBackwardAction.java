/*
 * Moves keyboard focus back from FocusOrder's current component when there is one. The row
 * selection check then runs whether or not focus moved.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import solvato.FocusOrder;

final class TransferFocusBackwardAction extends SimpleAction {
	TransferFocusBackwardAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		Component component;
		if ((component = FocusOrder.getInstance().getCurrentComponent()) != null) {
			component.transferFocusBackward();
		}
		UMActionMap_New_V2.checkRowSelectionOfFocusedComponent();
	}
}
