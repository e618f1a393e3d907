/*
 * Keeps the controller's auto-DJ LEDs in line with a toggle: each item state change sends the
 * selected state of b_autoDJ_1 to the mo_autoDJ_1 and mo_autoDJ_2 outputs.
 */
package com.solvato.midi.denon.sc2000;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AutoDJLedListener implements ItemListener {
   final ActionMap_Denon_DNSC2000 actionMap;

   AutoDJLedListener(ActionMap_Denon_DNSC2000 actionMap) {
      this.actionMap = actionMap;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      // The state is read from the button when the event arrives, not from the event.
      this.actionMap.sendMidiOut(this.actionMap.mo_autoDJ_1, this.actionMap.b_autoDJ_1.isSelected());
      this.actionMap.sendMidiOut(this.actionMap.mo_autoDJ_2, this.actionMap.b_autoDJ_1.isSelected());
   }
}
