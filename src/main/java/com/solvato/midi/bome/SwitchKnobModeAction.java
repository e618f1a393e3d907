/*
 * Steps one player's knob mode stored in the translater's prefs each time a MIDI stroke arrives;
 * the stroke itself is never read, so every stroke advances the mode whatever its data values.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SwitchKnobModeAction extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    
    SwitchKnobModeAction(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        // The same i picks the player whose mode is read here and written back below.
        int j = translater.prefs.getKnobMode(i);
        // Cycles the knob mode 0 → 2 → 1 → 0; for example, mode 1 becomes 0. Any other value is
        // left unchanged.
        switch(j)
        {
        case 0:
            translater.prefs.setKnobMode(i, 2);
            break;

        case 1:
            translater.prefs.setKnobMode(i, 0);
            break;

        case 2:
            translater.prefs.setKnobMode(i, 1);
            break;
        }
    }
}
