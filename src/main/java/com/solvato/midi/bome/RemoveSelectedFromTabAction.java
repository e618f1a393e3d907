package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class RemoveSelectedFromTabAction extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    
    RemoveSelectedFromTabAction(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        // Runs for every stroke regardless of command or data2. The removal is deferred to the
        // Swing event thread.
        SwingUtilities.invokeLater(new RemoveSelectedFromTabRunnable(this, i));
    }
}
