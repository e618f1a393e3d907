/*
 * Mirrors a play/pause button's mode onto the controller by sending mo_playPause1 through the
 * action map on each mode change.
 */
package com.solvato.midi.americanAudio.radius1000;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

class PlayPause1LEDListener
implements ButtonModeListener {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    PlayPause1LEDListener(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void buttonModeChanged(ObservableButtonDevice observableButton2, ButtonState buttonState) {
        // STATE_ON sends true and any other state false; the changed button itself is not read.
        this.actionMap.sendMidiOut(ActionMap_AmericanAudio_Radius1000.mo_playPause1, buttonState.equals(ButtonState.STATE_ON));
    }
}
