/*
 * Turns the knob's value into a focus change and a queued Swing call on the file archive: in tree
 * mode it focuses the group tree, otherwise the file table. The value is read as absolute and
 * compared with the owner's center value to pick which call is queued.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.ArchiveTree;
import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.MidiAction;

class FileArchiveScrollAction
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;

    FileArchiveScrollAction(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void actionPerformed(MidiStroke stroke, int deckNumber) {

        // Get absolute value
        int midiValue = stroke.getData2();

        if (owner.prefs.isEnableFATreeMode()) {

            ArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
            FocusOrder.getInstance().focusComponent(tree);

            // Values at or above center queue setActive(false) on the tree.
            if (midiValue >= owner.data2CenterValue) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        tree.setActive(false);
                    }
                });
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                    }
                });
            }
        } else {
            FileTable fileTable = FileArchivePanel.getInstance().getTableController();
            FocusOrder.getInstance().focusComponent(fileTable);

            // The comparison is reversed from tree mode: below center deactivates the table, while
            // center and above clear its suspended state.
            if (midiValue < owner.data2CenterValue) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        fileTable.setActive(false);
                    }
                });
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        fileTable.setSuspended(false);
                    }
                });
            }
        }
    }
}
