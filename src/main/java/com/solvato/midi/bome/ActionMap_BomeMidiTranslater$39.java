package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.SoundPlayerPanel;
import solvato.MidiAction;

/**
 * Advances player 2's file table, whatever playerId is passed.
 */
class ActionMap_BomeMidiTranslater$39 extends MidiAction {

    ActionMap_BomeMidiTranslater$39(ActionMap_BomeMidiTranslater bomemiditranslater)
    {
        super();
        translater = bomemiditranslater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        // The threshold is a fixed 64, not data2CenterValue. A value of 64 or lower does nothing.
        if(stroke.getData2() > 64)
        {
            SoundPlayerPanel panel = translater.getSoundPlayerPanel2();
            panel.getPlaylist().selectNextRow(false);
        }
    }

    final ActionMap_BomeMidiTranslater translater;
}
