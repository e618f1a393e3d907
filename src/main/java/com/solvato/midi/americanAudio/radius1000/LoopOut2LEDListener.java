/*
 * Sends the mo_loopOut2 message through the action map each time the observed button's mode
 * changes, so the controller shows that mode.
 */
package com.solvato.midi.americanAudio.radius1000;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

class LoopOut2LEDListener
implements ButtonModeListener {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    LoopOut2LEDListener(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void buttonModeChanged(ObservableButtonDevice observableButton2, ButtonState buttonState) {
        // STATE_ON sends true and any other state sends false; the source button is ignored.
        this.actionMap.sendMidiOut(ActionMap_AmericanAudio_Radius1000.mo_loopOut2, buttonState.equals(ButtonState.STATE_ON));
    }
}
