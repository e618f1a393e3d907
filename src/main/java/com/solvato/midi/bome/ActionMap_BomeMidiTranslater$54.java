package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.PitchSwitchButton;
import solvato.MidiAction;

/**
 * Presses the player's pitch switch button programmatically.
 */
class ActionMap_BomeMidiTranslater$54 extends MidiAction {

    ActionMap_BomeMidiTranslater$54(ActionMap_BomeMidiTranslater bomemiditranslater)
    {
        super();
        translater = bomemiditranslater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        PitchSwitchButton button = translater.getSoundPlayerPanel(playerId).getPitchSwitchButton();
        // doClick fires the button's listeners as a real click would.
        button.doClick();
    }

    final ActionMap_BomeMidiTranslater translater;
}
