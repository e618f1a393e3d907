/*
 * Drives backward search from one button. With shift held, the button only turns vinyl mode on.
 * Otherwise it runs the deck's track-search timer while held, if a loaded, non-empty track is
 * present and that timer exists; failing that, it runs the deck's frame-search timer. Both timer
 * arrays belong to the action map and are indexed by deck number minus one, so deck 1 uses index
 * 0.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.MidiAction;
import solvato.SoundPlayerPanel;

class TrackOrFrameSearchBackwardAction extends MidiAction {
    final ActionMap_Denon_DNSC2000 map;

    TrackOrFrameSearchBackwardAction(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int currentDeckNo) {
        int midiData2 = midiStroke.getData2();

        if (this.map.isShiftPressed(currentDeckNo)) {
            // With shift held, vinyl mode is switched on when data2 is below data2PressedValue; a
            // value at or above it does nothing.
            if (midiData2 < this.map.data2PressedValue) {
                SystemPreferences.getInstance().setVinylMode(true);
            }
            // Returning here keeps shifted strokes from also starting or stopping a search.
            return;
        }

        SoundPlayerPanel currentSoundPlayerPanel = this.map.getSoundPlayerPanel(currentDeckNo);
        if ((currentSoundPlayerPanel.isLoaded()) && (!currentSoundPlayerPanel.isEmpty()) && (this.map.searchBackwardTimer[(currentDeckNo - 1)] != null)) {
            if (midiData2 >= this.map.data2PressedValue) {
                // The isRunning check keeps repeated press messages from restarting a timer that
                // is already running.
                if (!this.map.searchBackwardTimer[(currentDeckNo - 1)].isRunning()) {
                    this.map.searchBackwardTimer[(currentDeckNo - 1)].start();
                }
            } else if (this.map.searchBackwardTimer[(currentDeckNo - 1)].isRunning()) {
                this.map.searchBackwardTimer[(currentDeckNo - 1)].stop();
            }
        } else if (this.map.frameSearchBackwardTimer[(currentDeckNo - 1)] != null) {
            if (midiData2 >= this.map.data2PressedValue) {
                if (!this.map.frameSearchBackwardTimer[(currentDeckNo - 1)].isRunning()) {
                    this.map.frameSearchBackwardTimer[(currentDeckNo - 1)].start();
                }
            } else if (this.map.frameSearchBackwardTimer[(currentDeckNo - 1)].isRunning()) {
                this.map.frameSearchBackwardTimer[(currentDeckNo - 1)].stop();
            }
        }
    }
}
