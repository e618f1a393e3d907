/*
 * Moves through the file archive by the data2 of a stroke, in the group tree when tree mode is on
 * and in the file table otherwise. The target's focus is requested right away on the calling
 * thread, and the change itself runs later on the Swing event dispatch thread through one of four
 * runnables.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.FileArchivePanel;
import solvato.ArchiveTree;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.MidiAction;

class FileArchiveScrollAction extends MidiAction {
	final ActionMap_AmericanAudio_Radius1000 actionMap;

	FileArchiveScrollAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deck) {
		int value = stroke.getData2();

		// The setting is read on every stroke, so a change by EnableFileArchiveTreeModeAction
		// takes effect on the next scroll.
		if (actionMap.prefs.isEnableFATreeMode()) {
			ArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
			// Focus is requested before the runnable is queued, so the request comes first.
			FocusOrder.getInstance().focusComponent(tree);
			
			// This test is written the other way round from the table branch, but in both a center
			// value picks the upper-side runnable: DeselectGroupTreeRunnable here, HideTableRowsRunnable below.
			if (value >= actionMap.data2CenterValue) {
				SwingUtilities.invokeLater(new DeselectGroupTreeRunnable(this, tree));
			} else {
				SwingUtilities.invokeLater(new HideGroupTreeRunnable(this, tree));
			}
		} else {
			FileTable fileTable = FileArchivePanel.getInstance().getTableController();
			FocusOrder.getInstance().focusComponent(fileTable);
			
			if (value < actionMap.data2CenterValue) {
				SwingUtilities.invokeLater(new HideTableColumnsRunnable(this, fileTable));
			} else {
				SwingUtilities.invokeLater(new HideTableRowsRunnable(this, fileTable));
			}
		}
	}
}
