package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class ActionMap_BomeMidiTranslater$64 extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    
    ActionMap_BomeMidiTranslater$64(ActionMap_BomeMidiTranslater actionMap_BomeMidiTranslater)
    {
        translater = actionMap_BomeMidiTranslater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        int j = midistroke.getData2();
        // Acts only above the center value. Tree mode toggles the group directly; otherwise the
        // deck load is queued on the Swing event thread.
        if(j > translater.data2CenterValue)
            if(translater.prefs.isEnableFATreeMode())
                translater.openOrCloseSelectedFileArchiveGroup();
            else
                SwingUtilities.invokeLater(new ActionMap_BomeMidiTranslater$64$1(this, i));
    }
}
