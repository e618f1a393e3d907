/*
 * Handles the load control of the file archive: only strokes with data2 above data2CenterValue
 * act, and the tree mode setting chooses what happens.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class FileArchiveLoadSelectedAction
        extends MidiAction {

    @Override
    public void actionPerformed(MidiStroke stroke, int playerID)  {
        int value = stroke.getData2();
        if (value > this.actionMap.data2CenterValue) {
            // Tree mode opens or closes the selected group at once; otherwise
            // AddTracksToDeckRunnable is queued for the player on the event dispatch thread.
            if (this.actionMap.prefs.isEnableFATreeMode()) {
                this.actionMap.openOrCloseSelectedFileArchiveGroup();
            } else {
                SwingUtilities.invokeLater( new AddTracksToDeckRunnable(this, playerID));
            }
        }
    }
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    FileArchiveLoadSelectedAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }
}
