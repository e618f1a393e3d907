/*
 * Drives forward search from one button. With shift held, the button only turns vinyl mode off.
 * Otherwise it runs the deck's track-search timer while held, if a loaded, non-empty track is
 * present and that timer exists; failing that, it runs the deck's frame-search timer. Both timer
 * arrays belong to the action map and are indexed by deck number minus one, so deck 2 uses index
 * 1.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.MidiAction;
import solvato.SoundPlayerPanel;

class TrackOrFrameSearchForwardAction extends MidiAction {
    final ActionMap_Denon_DNSC2000 map;

    TrackOrFrameSearchForwardAction(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int currentDeckNo) {
        int midiData2 = midiStroke.getData2();

        if (this.map.isShiftPressed(currentDeckNo)) {
            // With shift held, vinyl mode is switched off when data2 reaches data2PressedValue;
            // lower values do nothing.
            if (midiData2 >= this.map.data2PressedValue) {
                SystemPreferences.getInstance().setVinylMode(false);
            }
            // Returning here keeps shifted strokes from also starting or stopping a search.
            return;
        }

        SoundPlayerPanel currentSoundPlayerPanel = this.map.getSoundPlayerPanel(currentDeckNo);
        if ((currentSoundPlayerPanel.isLoaded()) && (!currentSoundPlayerPanel.isEmpty()) && (this.map.searchForwardTimer[(currentDeckNo - 1)] != null)) {
            if (midiData2 >= this.map.data2PressedValue) {
                // The isRunning check keeps repeated press messages from restarting a timer that
                // is already running.
                if (!this.map.searchForwardTimer[(currentDeckNo - 1)].isRunning()) {
                    this.map.searchForwardTimer[(currentDeckNo - 1)].start();
                }
            } else if (this.map.searchForwardTimer[(currentDeckNo - 1)].isRunning()) {
                this.map.searchForwardTimer[(currentDeckNo - 1)].stop();
            }
        } else if (this.map.frameSearchForwardTimer[(currentDeckNo - 1)] != null) {
            if (midiData2 >= this.map.data2PressedValue) {
                if (!this.map.frameSearchForwardTimer[(currentDeckNo - 1)].isRunning()) {
                    this.map.frameSearchForwardTimer[(currentDeckNo - 1)].start();
                }
            } else if (this.map.frameSearchForwardTimer[(currentDeckNo - 1)].isRunning()) {
                this.map.frameSearchForwardTimer[(currentDeckNo - 1)].stop();
            }
        }
    }
}
