package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.AbstractMidiKeymap;
import solvato.MidiAction;

class ActionMap_BomeMidiTranslater$66 extends MidiAction
{
    final ActionMap_BomeMidiTranslater this$0;
    
    ActionMap_BomeMidiTranslater$66(ActionMap_BomeMidiTranslater actionMap_BomeMidiTranslater)
    {
        this$0 = actionMap_BomeMidiTranslater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        // The LED follows the key: note-on lights it, and any other command, note-off included,
        // turns it off.
        boolean flag = midistroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_ON;
        this$0.enableJogwheelLED(i, flag, false);
    }
}
