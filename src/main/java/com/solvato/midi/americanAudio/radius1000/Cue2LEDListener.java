/*
 * Lights the cue LED of deck 2 while the watched button is in STATE_ON and turns it off for every
 * other state; the button argument is not read.
 */
package com.solvato.midi.americanAudio.radius1000;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

class Cue2LEDListener
        implements ButtonModeListener {

    @Override
    public void buttonModeChanged(ObservableButtonDevice button, ButtonState mode)  {
        this.actionMap.sendMidiOut(ActionMap_AmericanAudio_Radius1000.mo_cue2, mode.equals(ButtonState.STATE_ON));
    }
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    Cue2LEDListener(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }
}
