/*
 * Loads a track onto a deck: in waitlist mode, the file selected in the left deck widget's
 * waitlist; otherwise, the deck's next track.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.MidiAction;
import solvato.MixerManager;
import solvato.SoundPlayerPanel;
import solvato.WidgetRegistry;

class LoadNextTrackAction
        extends MidiAction {
    final ActionMap_DenonHC4500 owner;

    LoadNextTrackAction(ActionMap_DenonHC4500 owner) {
        this.owner = owner;
    }

    public void actionPerformed(MidiStroke stroke, int deckNumber) {

        SoundPlayerPanel spPanel = owner.getSoundPlayerPanel(deckNumber);
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            // A loaded deck hands the load to its partner panel when the partner is empty; when
            // both are loaded, the stroke's own deck is replaced.
            if (spPanel.isLoaded()) {
                SoundPlayerPanel partner = MixerManager.getInstance().getPartnerPanel(spPanel);
                if (partner.isLoaded()) {
                }
                else spPanel = partner;
            }
            spPanel.loadTrack(WidgetRegistry.getInstance().leftDeckWidget.getWaitList().getTable().getSelectedFile(), true);
        } else {
            spPanel.loadNext();
        }
    }
}
