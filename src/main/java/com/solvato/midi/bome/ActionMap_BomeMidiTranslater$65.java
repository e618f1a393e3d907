package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class ActionMap_BomeMidiTranslater$65 extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    
    ActionMap_BomeMidiTranslater$65(ActionMap_BomeMidiTranslater actionMap_BomeMidiTranslater)
    {
        translater = actionMap_BomeMidiTranslater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        // Runs for every stroke regardless of command or data2. The removal is deferred to the
        // Swing event thread.
        SwingUtilities.invokeLater(new ActionMap_BomeMidiTranslater$65$1(this, i));
    }
}
