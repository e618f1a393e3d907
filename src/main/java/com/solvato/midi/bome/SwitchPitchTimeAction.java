/*
 * Presses the pitch switch button of the deck's sound player panel in code on every stroke, with
 * no data2 test, so the button's own handling does the switch.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.PitchSwitchButton;
import solvato.MidiAction;

class SwitchPitchTimeAction extends MidiAction {

    SwitchPitchTimeAction(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        PitchSwitchButton button = translater.getSoundPlayerPanel(playerId).getPitchSwitchButton();
        button.doClick();
    }

    final ActionMap_BomeMidiTranslater translater;
}
