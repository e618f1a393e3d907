/*
 * Forwards deck 2's loop-in button state to its LED through the translator's MIDI output, whose
 * target is a static field.
 */
package com.solvato.midi.bome;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

class Player2LoopInLedListener
    implements ButtonModeListener
{
    final ActionMap_BomeMidiTranslater translater;
    
    Player2LoopInLedListener(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void buttonModeChanged(ObservableButtonDevice observablebutton, ButtonState buttonstate)
    {
        // Any state other than STATE_ON, pause included, turns the LED off.
        boolean flag = buttonstate.equals(ButtonState.STATE_ON);
        translater.sendMidiOut(ActionMap_BomeMidiTranslater.mo_loop_in_p2, flag);
    }
}
