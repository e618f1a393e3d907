/*
 * Cycles the deck's stored jog mode from 0 to 1 to 2 and back to 0 on every stroke.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SwitchJogModeAction extends MidiAction {

    SwitchJogModeAction(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        int jogMode;
        switch(jogMode = translater.prefs.getJogMode(playerId))
        {
        case 0:
            jogMode = 1;
            break;

        case 1:
            jogMode = 2;
            break;

        case 2:
            jogMode = 0;
            break;
        }
        translater.prefs.setJogMode(playerId, jogMode);
    }

    final ActionMap_BomeMidiTranslater translater;
}
