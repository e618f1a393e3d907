/*
 * Focuses the second player's track view table through FocusOrder, then runs the row selection
 * check on the newly focused table; the player id is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.AppContext;
import solvato.FocusOrder;

final class TransferFocusToPlaylist2Action extends SimpleAction {
	TransferFocusToPlaylist2Action(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		FocusOrder.getInstance().focusComponent(AppContext.getInstance().getSecondPlayer().getTrackView().getTable());
		UMActionMap_New_V2.checkRowSelectionOfFocusedComponent();
	}
}
