/*
 * Combines a pitch fader's fine data1 and coarse data2 into a pitch slider value for the deck,
 * using a quadratic curve that moves gently near the center.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;
import solvato.SoundPlayerPanel;

class DeckPitchFaderAction extends MidiAction {

    final ActionMap_DenonHC4500 actionMap;

    DeckPitchFaderAction(ActionMap_DenonHC4500 actionMap) {
        super();
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midistroke, int i) {
        // Exactly the center with no fine part resets the deck to center instead of setting a
        // value.
        if (midistroke.getData1() == 0 && midistroke.getData2() == actionMap.data2CenterValue) {
            SoundPlayerPanel soundplayerpanel = actionMap.getSoundPlayerPanel(i);
            soundplayerpanel.resetToCenter();
            return;
        }
        double d;
        d = (double)midistroke.getData1() / 127D + (double)midistroke.getData2();
        // quadratic response curve on both sides of the center position
        if (d > (double)actionMap.data2CenterValue) {
            // With a center of 64, d = 96 gives 32 * 32 / 64 + 64 = 80, and the end points d = 0
            // and d = 128 map to themselves, so 80 then becomes 80 * 10000 / 128 = 6250.
            d = (((d - (double)actionMap.data2CenterValue) * (d - (double)actionMap.data2CenterValue)) / (double)actionMap.data2CenterValue + (double)actionMap.data2CenterValue);
        } else if (d < (double)actionMap.data2CenterValue) {
            d = ((double)actionMap.data2CenterValue - 
                    (((double)actionMap.data2CenterValue - d) * ((double)actionMap.data2CenterValue - d)) 
                    / (double)actionMap.data2CenterValue);
        }
        // The panel is looked up before i is reused to hold the pitch value.
        SoundPlayerPanel soundplayerpanel1 = actionMap.getSoundPlayerPanel(i);
        i = (int)(d * 10000D / 128D);
        soundplayerpanel1.getPitchSlider().setPitchValue(i);
    }
}
