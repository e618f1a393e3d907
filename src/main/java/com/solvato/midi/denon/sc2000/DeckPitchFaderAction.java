package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class DeckPitchFaderAction extends MidiAction {
   final ActionMap_Denon_DNSC2000 actionMap;

   DeckPitchFaderAction(ActionMap_Denon_DNSC2000 actionMap) {
      this.actionMap = actionMap;
   }

   @Override
   public void actionPerformed(MidiStroke stroke, int player) {
      // data1 of 0 combined with data2 at the centre value is handled apart. data1 above 127
      // matches neither branch and is ignored.
      if(stroke.getData1() == 0 && stroke.getData2() == this.actionMap.data2CenterValue) {
         this.actionMap.getSoundPlayerPanel(player).getPitchSlider().resetValue();
      } else if(stroke.getData1() <= 127) {
         // 14-bit value (data2 high, data1 low) scaled to 0..10000
         double position = (double)(stroke.getData2() * 128 + stroke.getData1());
         // The divisor 16383 is the 14-bit maximum. Data2 64 with data1 0 gives 8192, scaled to 5000. Data2
         // 127 with data1 127 gives 10000.
         position = position * 10000.0D / 16383.0D;
         int value = (int)Math.abs(Math.min(10000.0D, Math.max(0.0D, position)));
         this.actionMap.getSoundPlayerPanel(player).getPitchSlider().setPitchFromFraction(value);
      }

   }
}
