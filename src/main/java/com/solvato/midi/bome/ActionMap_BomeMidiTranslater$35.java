package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.SoundPlayerPanel;
import solvato.MidiAction;

/**
 * Two-way control whose effect depends on whether the back key is held for this player.
 */
class ActionMap_BomeMidiTranslater$35 extends MidiAction
{

    ActionMap_BomeMidiTranslater$35(ActionMap_BomeMidiTranslater bomemiditranslater)
    {
        super();
        translater = bomemiditranslater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke, int playerId)
    {
        // A value equal to data2CenterValue counts as the upper half in both branches.
        int data2 = stroke.getData2();
        SoundPlayerPanel panel = translater.getSoundPlayerPanel(playerId);
        // With back held, the lower half goes to $35$1 and the upper half selects the previous
        // row. Without it, the lower half disables playback and the upper half unpauses.
        if(translater.prefs.isBackKeyPressed(playerId))
            if(data2 < translater.data2CenterValue)
                SwingUtilities.invokeLater(new ActionMap_BomeMidiTranslater$35$1(this, panel));
            else
                SwingUtilities.invokeLater(new ActionMap_BomeMidiTranslater$35$2(this, panel));
        else
        if(data2 < translater.data2CenterValue)
            SwingUtilities.invokeLater(new ActionMap_BomeMidiTranslater$35$3(this, panel));
        else
            SwingUtilities.invokeLater(new ActionMap_BomeMidiTranslater$35$4(this, panel));
    }

    final ActionMap_BomeMidiTranslater translater;
}
