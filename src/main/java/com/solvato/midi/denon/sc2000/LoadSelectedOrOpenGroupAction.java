/*
 * Gives the controller's load button a meaning that follows the focus order. With a deck playlist
 * or a file table focused, it loads the selected file onto the deck. With the archive tree
 * focused, it opens or closes the selected group.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

import solvato.ActionNames;
import solvato.ArchiveTree;
import solvato.DeckContents;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.MidiAction;

class LoadSelectedOrOpenGroupAction extends MidiAction {
    final ActionMap_Denon_DNSC2000 map;

    LoadSelectedOrOpenGroupAction(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int currentDeckNo) {
        MidiAction midiAction;

        Component focusedComponent = FocusOrder.getInstance().getCurrentComponent();
        // The table case passes every stroke, release included, to the load action, which is
        // looked up by name.
        if (((focusedComponent instanceof DeckContents)) || ((focusedComponent instanceof FileTable))) {
            midiAction = (MidiAction) this.map.am.get(ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
            midiAction.actionPerformed(midiStroke, currentDeckNo);
        } else if (((focusedComponent instanceof ArchiveTree)) && (midiStroke.getData2() >= this.map.data2PressedValue)) {
            this.map.openOrCloseSelectedFileArchiveGroup();
        }
    }
}
