/*
 * Runs the previewTrack action of the component that FocusOrder reports as current; the player
 * number is not read.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import javax.swing.Action;

import solvato.FocusOrder;
import solvato.TrackTable;

final class PreviewPlayerStartStopAction extends SimpleAction {
	PreviewPlayerStartStopAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		Component component;
		Action action;
		// Does nothing when no component is current, it is not a TrackTable, or its action map has
		// no previewTrack entry.
		if ((component = FocusOrder.getInstance().getCurrentComponent()) != null && component instanceof TrackTable
				&& (action = ((TrackTable) component).getActionMap().get("previewTrack")) != null) {
			action.actionPerformed(null);
		}
	}
}
