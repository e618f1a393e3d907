package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class FileArchiveAddToPlaylistAction extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    
    FileArchiveAddToPlaylistAction(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        // Runs for every stroke regardless of command or data2. Adding the selected archive
        // tracks to the deck's playlist is deferred to the Swing event thread.
        SwingUtilities.invokeLater(new RemoveSelectedFromTabRunnable(this, i));
    }
}
