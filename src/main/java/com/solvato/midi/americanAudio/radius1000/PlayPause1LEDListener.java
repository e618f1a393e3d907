package com.solvato.midi.americanAudio.radius1000;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButton2;

/**
 * Mirrors the button's mode to the mo_playPause1 output: true only for STATE_ON, false for any
 * other state.
 */
class PlayPause1LEDListener
implements ButtonModeListener {
    final ActionMap_AmericanAudio_Radius1000 this$0;

    PlayPause1LEDListener(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.this$0 = actionMap;
    }

    @Override
    public void buttonModeChanged(ObservableButton2 observableButton2, ButtonState buttonState) {
        this.this$0.sendMidiOut(ActionMap_AmericanAudio_Radius1000.mo_playPause1, buttonState.equals(ButtonState.STATE_ON));
    }
}
