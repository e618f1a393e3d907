/*
 * Clicks the deck's play button for every stroke, whatever its command or data values.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.PlayButton;
import solvato.MidiAction;

/**
 * Toggles playback on the player's component directly on the calling thread.
 */
class PlayButtonClickAction extends MidiAction {

    PlayButtonClickAction(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        PlayButton pc = translater.getSoundPlayerPanel(playerId).getPlayButton();
        // A press time of zero makes doClick fire at once, without holding the pressed look.
        pc.doClick(0);
    }

    final ActionMap_BomeMidiTranslater translater;
}
