/*
 * Flips the file archive's tree-mode preference on strokes above center; a stroke at or below
 * center leaves it alone.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SwitchTreeTableModeAction extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    
    SwitchTreeTableModeAction(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        // The deck number i plays no part.
        int j = midistroke.getData2();
        if(j > translater.data2CenterValue)
            translater.prefs.setEnableFATreeMode(!translater.prefs.isEnableFATreeMode());
    }
}
