/*
 * On a press, switches the file archive between tree and table view and moves keyboard focus to
 * the view that is now active.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.FileArchivePanel;
import solvato.ArchiveTree;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.MidiAction;

class SwitchTreeTableModeAction
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;

    SwitchTreeTableModeAction(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void actionPerformed(MidiStroke stroke, int deckNumber) {

        // Get absolute value
        int midiValue = stroke.getData2();

        // Only values at or above data2PressedValue act, so the release does not toggle the mode
        // back.
        if (midiValue >= owner.data2PressedValue) {

            // Toggle between tree and table mode
            owner.prefs.setEnableFATreeMode(!owner.prefs.isEnableFATreeMode());

            // The flag is read again after the write, so focus always follows the stored value:
            // tree when tree mode is on, the file table otherwise.
            if (owner.prefs.isEnableFATreeMode()) {
                ArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
                FocusOrder.getInstance().focusComponent(tree);

            } else {
                FileTable fileTable = FileArchivePanel.getInstance().getTableController();
                FocusOrder.getInstance().focusComponent(fileTable);

            }
        }
    }
}
