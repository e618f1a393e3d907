/*
 * Moves the row selection in the focused component up or down through the generic select-next-row
 * and select-previous-row actions in the action map. When the archive tree holds focus, it only
 * moves focus to the archive table controller.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

import solvato.ActionNames;
import solvato.ArchiveTree;
import solvato.FileArchivePanel;
import solvato.FocusOrder;
import solvato.MidiAction;

class FocusNavigateRowAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;
	FocusNavigateRowAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		MidiAction ma;
		FocusOrder fo = FocusOrder.getInstance();
		Component focusedComponent = fo.getCurrentComponent();
		// In this branch the stroke's direction is ignored and no row moves.
		if ( focusedComponent instanceof ArchiveTree ) {
			FileArchivePanel.getInstance().getTableController().requestFocus();
		} else {
			if (stroke.getData2() > dmc.data2CenterValue) {
				// data2 is forced to the maximum so the delegate treats the turn as a full press.
				stroke.setData2(dmc.data2MaxValue);
				// The lookup result is used without a null check, so both action names must be
				// registered.
				ma = (MidiAction) dmc.am.get(ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT);
				ma.actionPerformed(stroke, channelNum);
			} else {
				stroke.setData2(dmc.data2MaxValue);
				ma = (MidiAction) dmc.am.get(ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT);
				ma.actionPerformed(stroke, channelNum);
			}
		}
	}
}
