package com.solvato.midi.americanAudio.radius1000;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

class SmartLoop1LEDListener
        implements ButtonModeListener {

    @Override
    public void buttonModeChanged(ObservableButtonDevice button, ButtonState mode)  {
        // Mirrors the smart loop 1 button onto its MIDI out: true only for STATE_ON, and any other
        // state sends false.
        this.actionMap.sendMidiOut(ActionMap_AmericanAudio_Radius1000.mo_smartLoop1, mode.equals(ButtonState.STATE_ON));
    }
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    SmartLoop1LEDListener(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }
}
