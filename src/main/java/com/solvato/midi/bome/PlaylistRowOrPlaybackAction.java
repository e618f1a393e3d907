package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.SoundPlayerPanel;
import solvato.MidiAction;

/**
 * Two-way control whose effect depends on whether the back key is held for this player.
 */
class PlaylistRowOrPlaybackAction extends MidiAction
{

    PlaylistRowOrPlaybackAction(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke, int playerId)
    {
        // A value equal to data2CenterValue counts as the upper half in both branches.
        int data2 = stroke.getData2();
        SoundPlayerPanel panel = translater.getSoundPlayerPanel(playerId);
        // With back held, the lower half selects the next row and the upper half selects the previous
        // row. Without it, the lower half disables playback and the upper half unpauses.
        if(translater.prefs.isBackKeyPressed(playerId))
            if(data2 < translater.data2CenterValue)
                SwingUtilities.invokeLater(new PlaylistNextRowRunnable(this, panel));
            else
                SwingUtilities.invokeLater(new PlaylistPreviousRowRunnable(this, panel));
        else
        if(data2 < translater.data2CenterValue)
            SwingUtilities.invokeLater(new PlayOffRunnable(this, panel));
        else
            SwingUtilities.invokeLater(new UnpauseRunnable(this, panel));
    }

    final ActionMap_BomeMidiTranslater translater;
}
