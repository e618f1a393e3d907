package com.solvato.midi.americanAudio.radius1000;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Sends the same state to both players' normal-jog outputs.
 */
class AutoMixNormalJogLEDListener
implements ItemListener {
    final ActionMap_AmericanAudio_Radius1000 this$0;

    AutoMixNormalJogLEDListener(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.this$0 = actionMap;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        // 1 is ItemEvent.SELECTED, so a deselect sends false.
        this.this$0.sendMidiOut(ActionMap_AmericanAudio_Radius1000.mo_jogModeNormal1, itemEvent.getStateChange() == 1);
        this.this$0.sendMidiOut(ActionMap_AmericanAudio_Radius1000.mo_jogModeNormal2, itemEvent.getStateChange() == 1);
    }
}
