/*
 * Turns the player's jog wheel LED on for a note-on stroke and off for any other command, passing
 * false as the third argument in both cases.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.AbstractMidiKeymap;
import solvato.MidiAction;

class JogwheelPressedAction extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    
    JogwheelPressedAction(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        boolean flag = midistroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_ON;
        translater.enableJogwheelLED(i, flag, false);
    }
}
