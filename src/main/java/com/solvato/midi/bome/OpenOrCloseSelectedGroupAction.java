/*
 * Action that reads neither the stroke nor the player number and hands the press to the
 * translator, which opens or closes the selected file archive group.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class OpenOrCloseSelectedGroupAction extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    
    OpenOrCloseSelectedGroupAction(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        translater.openOrCloseSelectedFileArchiveGroup();
    }
}
