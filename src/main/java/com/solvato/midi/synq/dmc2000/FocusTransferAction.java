/*
 * Moves focus to the next or previous component, then has the action map check the row selection
 * of the component that now has focus.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

import solvato.ArchiveTree;
import solvato.FileArchivePanel;
import solvato.FocusOrder;
import solvato.MidiAction;

class FocusTransferAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;
	FocusTransferAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		Component focusedComponent = FocusOrder.getInstance().getCurrentComponent();
		if (stroke.getData2() > dmc.data2CenterValue) {
			focusedComponent.transferFocus();
			// Forward moves that land on the archive tree pass focus on to the archive table
			// controller. Backward moves have no such step.
			if ( FocusOrder.getInstance().getCurrentComponent() instanceof ArchiveTree) {
				FileArchivePanel.getInstance().getTableController().requestFocus();
			}
		} else {
			focusedComponent.transferFocusBackward();
		}
		dmc.checkRowSelectionOfFocusedComponent();
	}
}
