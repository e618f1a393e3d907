/*
 * Keeps the normal jog mode LEDs of both decks in step with one item: selecting it lights both and
 * deselecting turns both off.
 */
package com.solvato.midi.americanAudio.radius1000;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AutoMixNormalJogLEDListener
implements ItemListener {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    AutoMixNormalJogLEDListener(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        // ItemEvent.SELECTED is 1, so any other state change sends off to both LEDs.
        this.actionMap.sendMidiOut(ActionMap_AmericanAudio_Radius1000.mo_jogModeNormal1, itemEvent.getStateChange() == 1);
        this.actionMap.sendMidiOut(ActionMap_AmericanAudio_Radius1000.mo_jogModeNormal2, itemEvent.getStateChange() == 1);
    }
}
