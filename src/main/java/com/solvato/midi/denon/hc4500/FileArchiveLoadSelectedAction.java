/*
 * Loads the file archive's selection onto the stroke's deck or, in tree mode, opens or closes the
 * selected group, acting only on presses at or above the pressed threshold.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class FileArchiveLoadSelectedAction extends MidiAction {
    final ActionMap_DenonHC4500 actionMap;

    FileArchiveLoadSelectedAction(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void actionPerformed(final MidiStroke midiStroke, final int playerID) {
        final int data2 = midiStroke.getData2();
        if (data2 >= this.actionMap.data2PressedValue) {
            if (this.actionMap.prefs.isEnableFATreeMode()) {
                this.actionMap.openOrCloseSelectedFileArchiveGroup();
            } else {
                // Track loading is queued on the Swing event thread, while the group toggle above
                // runs directly on the calling thread.
                SwingUtilities.invokeLater(new AddTracksToDeckRunnable(this, playerID));
            }
        }
    }
}
