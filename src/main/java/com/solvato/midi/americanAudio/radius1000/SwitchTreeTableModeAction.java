/*
 * On a stroke above the center value, flips the file archive tree mode preference and moves focus
 * to the group tree in tree mode or to the file table in table mode.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.ArchiveTree;
import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.MidiAction;

class SwitchTreeTableModeAction
        extends MidiAction {

    @Override
    public void actionPerformed(MidiStroke stroke, int playerID)  {
        int value = stroke.getData2();
        // Values at or below the center value do nothing, so one press toggles the mode once.
        if (value > this.actionMap.data2CenterValue) {
            boolean newMode = !(this.actionMap.prefs.isEnableFATreeMode());
            this.actionMap.prefs.setEnableFATreeMode( newMode );
            // The mode is read back from the preferences rather than from newMode, so focus
            // follows what was stored.
            if (this.actionMap.prefs.isEnableFATreeMode()) {
                final ArchiveTree archiveTree = FileArchivePanel.getInstance().getGroupTree();
                FocusOrder.getInstance().focusComponent( archiveTree );
            } else {
                final FileTable fileTable = FileArchivePanel.getInstance().getTableController();
                FocusOrder.getInstance().focusComponent( fileTable );
            }
        }
    }
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    SwitchTreeTableModeAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }
}
