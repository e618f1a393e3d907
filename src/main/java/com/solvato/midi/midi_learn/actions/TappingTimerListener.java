/*
 * When its timer fires, it turns one player's tapping result into a tempo. It looks up the
 * player's SampleWindow in UMActionMap_New_V2's shared map and applies the window's average BPM.
 * It then resets that same window, so the next round of taps starts from an empty sample.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import solvato.MixerPanelSwitcher;
import solvato.SampleWindow;

final class TappingTimerListener implements ActionListener {
    final int playerID;

    TappingTimerListener(int playerID) {
        this.playerID = playerID;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The map must hold a SampleWindow for this player; if it holds none, tapResult is null
        // and reading average throws a NullPointerException.
        SampleWindow tapResult = (SampleWindow)UMActionMap_New_V2.tappingResultObjectHashMap.get(this.playerID);
        double bpm = tapResult.average;
        // player 3 takes the tapped tempo through the panel switcher
        if (this.playerID == 3) {
            MixerPanelSwitcher.getInstance().setTapTempo(bpm);
        } else {
            UMActionMap_New_V2
                .getSoundPlayerPanel(this.playerID).getDeck().setBpm(bpm);
        }

        ((SampleWindow)UMActionMap_New_V2.tappingResultObjectHashMap.get(this.playerID)).reset();
    }
}
