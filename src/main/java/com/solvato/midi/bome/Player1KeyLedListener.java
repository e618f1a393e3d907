/*
 * Forwards deck 1's key button state to the key LED through the translator's MIDI output, whose
 * target is a static field.
 */
package com.solvato.midi.bome;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

class Player1KeyLedListener
    implements ButtonModeListener
{
    final ActionMap_BomeMidiTranslater translater;
    
    Player1KeyLedListener(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void buttonModeChanged(ObservableButtonDevice observablebutton, ButtonState buttonstate)
    {
        // Any state other than STATE_ON, pause included, turns the LED off.
        boolean flag = buttonstate.equals(ButtonState.STATE_ON);
        translater.sendMidiOut(ActionMap_BomeMidiTranslater.mo_p1_key, flag);
    }
}
