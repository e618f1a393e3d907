package com.solvato.midi.denon.sc2000;

import solvato.ObservableButton2;
import solvato.ButtonModeListener;
import solvato.ButtonState;

class ActionMap_Denon_DNSC2000$2 implements ButtonModeListener {
    final ActionMap_Denon_DNSC2000 map;

    ActionMap_Denon_DNSC2000$2(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void buttonModeChanged(ObservableButton2 button, ButtonState buttonState) {
        // Mirrors the button to mo_p1_mute_2: on only for STATE_ON, off for any other state.
        this.map.sendMidiOut(this.map.mo_p1_mute_2, buttonState.equals(ButtonState.STATE_ON));
    }
}
