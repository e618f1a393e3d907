/*
 * Routes each jogwheel message to scratching, pitching or frame searching on the action map. The
 * choice depends on vinyl mode, whether the wheel is touched, and the deck's play button and load
 * state.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.MidiAction;
import solvato.PlayButton;
import solvato.SoundPlayerPanel;

class JogwheelPitchOrScratchAction extends MidiAction {
    final ActionMap_Denon_DNSC2000 map;

    JogwheelPitchOrScratchAction(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int currentDeckNo) {
        // The map turns the stroke into the wheel value that all three handlers receive.
        int midiValue = this.map.getValueFromMidiStrokeForJogwheel(midiStroke);

        SoundPlayerPanel currentSoundPlayerPanel = this.map.getSoundPlayerPanel(currentDeckNo);
        PlayButton currentPlayButton = null;
        // A missing panel leaves the button null, which in vinyl mode forces scratching.
        if (currentSoundPlayerPanel != null) {
            currentPlayButton = currentSoundPlayerPanel.getPlayButton();
        }

        if (SystemPreferences.getInstance().isVinylMode()) {
            // In vinyl mode the wheel scratches while touched, when there is no play button, or
            // when the play button state is 0 or 2; otherwise it pitches.
            if (this.map.jogwheelPressed.get(currentDeckNo).booleanValue() || (currentPlayButton == null) || (currentPlayButton.getState() == 2) || (currentPlayButton.getState() == 0)) {
                this.map.jogwheelForScratching(currentDeckNo, midiValue);
            } else {
                this.map.jogwheelForPitching(currentDeckNo, midiValue);
            }
        } else if ((currentSoundPlayerPanel == null) || ((currentSoundPlayerPanel.isLoaded()) && (!currentSoundPlayerPanel.isEmpty()))) {
            // Outside vinyl mode, a missing panel or one loaded with a non-empty track pitches; an
            // unloaded or empty deck gets frame searching instead.
            this.map.jogwheelForPitching(currentDeckNo, midiValue);
        } else {
            this.map.jogwheelForFrameSearching(currentDeckNo, midiValue);
        }

        // Stored after every event, whichever branch ran.
        this.map.jogwheelLastDirection = ActionMap_Denon_DNSC2000.currentJogwheelDirection;
    }
}
