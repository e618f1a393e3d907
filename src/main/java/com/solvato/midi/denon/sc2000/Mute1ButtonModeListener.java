/*
 * Mirrors a button's mode onto the controller output mo_p1_mute_2: each change is sent as on only
 * when the new state equals STATE_ON, and as off otherwise.
 */
package com.solvato.midi.denon.sc2000;

import solvato.ObservableButtonDevice;
import solvato.ButtonModeListener;
import solvato.ButtonState;

class Mute1ButtonModeListener implements ButtonModeListener {
    final ActionMap_Denon_DNSC2000 map;

    Mute1ButtonModeListener(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void buttonModeChanged(ObservableButtonDevice button, ButtonState buttonState) {
        // The button argument is not consulted, so every button this listens to drives the same
        // output.
        this.map.sendMidiOut(this.map.mo_p1_mute_2, buttonState.equals(ButtonState.STATE_ON));
    }
}
