/*
 * Moves deck 2's playlist selection one row down, whatever playerId the stroke came with.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.SoundPlayerPanel;
import solvato.MidiAction;

class Player2NextRowAction extends MidiAction {

    Player2NextRowAction(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        // Only values above 64 act: a stroke with data2 65 or more steps the selection, and one
        // with data2 64 or less is ignored.
        if(stroke.getData2() > 64)
        {
            SoundPlayerPanel panel = translater.getSoundPlayerPanel2();
            panel.getPlaylist().selectNextRow(false);
        }
    }

    final ActionMap_BomeMidiTranslater translater;
}
