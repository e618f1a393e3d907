/*
 * Toggles keyboard focus in the file archive between its table and its group tree on a press above
 * the center. The stored focus-table preference records which one holds focus.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;

import solvato.AppContext;
import solvato.FileArchivePanel;
import solvato.FocusOrder;
import solvato.MidiAction;

class SwitchFocusTableAction extends MidiAction {
	final ActionMap_HerculesDJConsole console;

	SwitchFocusTableAction(ActionMap_HerculesDJConsole console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int playerId) {
		MidiPreferences_HerculesConsole preferences_ = MidiPreferences_HerculesConsole.getInstance();

		int table = preferences_.getFocusTable();

		if (stroke.getData2() > console.data2CenterValue)
			if (table == 0) {
				FocusOrder.getInstance().focusComponent(
						FileArchivePanel.getInstance().getTableController());
				preferences_.setFocusTable(1);
			} else {
				FocusOrder.getInstance().focusComponent(
						FileArchivePanel.getInstance().getGroupTree());
				preferences_.setFocusTable(0);
			}
	}
}
