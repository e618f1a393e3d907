/*
 * Refreshes the player panel of the stroke's player number, passing an empty Runnable array so no
 * callbacks are handed over.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.SoundPlayerPanel;
import solvato.MidiAction;

class RefreshPlayerPanelAction extends MidiAction {

    RefreshPlayerPanelAction(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke, int playerId)
    {
        SoundPlayerPanel panel = translater.getSoundPlayerPanel(playerId);
        panel.refresh(new Runnable[0]);
    }

    final ActionMap_BomeMidiTranslater translater;
}
