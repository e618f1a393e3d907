/*
 * Cycles the jog mode that both players share, tying vinyl mode to it. The current mode is read
 * from the stroke's player, and the result is written to players 1 and 2. When vinyl mode is on at
 * entry, any touched jogwheel on the left or right panel is first reported as detouched and
 * released.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.AppContext;
import solvato.MidiAction;
import solvato.SoundPlayerPanel;

class SwitchSharedJogModeAction extends MidiAction {
    final ActionMap_DenonHC4500 actionMap;

    SwitchSharedJogModeAction(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void actionPerformed(final MidiStroke midiStroke, final int playerID) {
        final int jogMode = MidiPreferences_DenonHC4500.getInstance().getJogMode(playerID);
        final boolean vinylModeOff = !SystemPreferences.getInstance().isVinylMode();
        // Touched jogwheels are released before the mode changes, so none stays held across the
        // switch.
        if (!vinylModeOff) {
            final SoundPlayerPanel leftSoundPlayerPanel = AppContext.getInstance().getLeftSoundPlayerPanel();
            final SoundPlayerPanel rightSoundPlayerPanel = AppContext.getInstance().getRightSoundPlayerPanel();
            if (leftSoundPlayerPanel.isJogwheelTouched()) {
                this.actionMap.jogwheelDetouched(leftSoundPlayerPanel.getJogwheelId());
                leftSoundPlayerPanel.releaseJogwheel();
            }
            if (rightSoundPlayerPanel.isJogwheelTouched()) {
                this.actionMap.jogwheelDetouched(rightSoundPlayerPanel.getJogwheelId());
                rightSoundPlayerPanel.releaseJogwheel();
            }
        }
        int newJogMode = jogMode;
        // Steps 0 to 2 with vinyl left as it is, 2 to 1 with vinyl turned on, and 1 to 0 with
        // vinyl turned off; for example, mode 2 becomes 1 with vinyl on. Any other value is kept.
        switch (jogMode) {
            case 0: {
                newJogMode = 2;
                break;
            }
            case 1: {
                newJogMode = 0;
                SystemPreferences.getInstance().setVinylMode(false);
                break;
            }
            case 2: {
                newJogMode = 1;
                SystemPreferences.getInstance().setVinylMode(true);
                break;
            }
        }
        // Both players get the same mode, whichever player sent the stroke.
        MidiPreferences_DenonHC4500.getInstance().setJogMode(1, newJogMode);
        MidiPreferences_DenonHC4500.getInstance().setJogMode(2, newJogMode);
    }
}
