/*
 * Mirrors a button's mode onto the controller output mo_p2_mute_2: each change is sent as on only
 * when the new state equals STATE_ON, and as off otherwise.
 */
package com.solvato.midi.denon.sc2000;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

class Mute2ButtonModeListener implements ButtonModeListener {
   final ActionMap_Denon_DNSC2000 actionMap;

   Mute2ButtonModeListener(ActionMap_Denon_DNSC2000 actionMap) {
      this.actionMap = actionMap;
   }

   @Override
   public void buttonModeChanged(ObservableButtonDevice button, ButtonState state) {
      // The button argument is not consulted, so every button this listens to drives the same
      // output.
      this.actionMap.sendMidiOut(this.actionMap.mo_p2_mute_2, state.equals(ButtonState.STATE_ON));
   }
}
