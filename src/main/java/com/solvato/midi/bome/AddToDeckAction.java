/*
 * Handles a stroke whose data2 is above the translater's center value. In file archive tree mode
 * it opens or closes the selected group; otherwise it queues an AddTracksToDeckRunnable for the
 * player on the Swing event thread.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class AddToDeckAction extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    
    AddToDeckAction(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        int j = midistroke.getData2();
        // The nested ifs have no braces, so the else belongs to the tree mode check. Strokes at or
        // below the center do nothing in either mode.
        if(j > translater.data2CenterValue)
            if(translater.prefs.isEnableFATreeMode())
                translater.openOrCloseSelectedFileArchiveGroup();
            else
                SwingUtilities.invokeLater(new AddTracksToDeckRunnable(this, i));
    }
}
