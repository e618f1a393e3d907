/*
 * Chooses what a jogwheel turn does from the vinyl-mode setting, whether the wheel is
 * touch-sensitive, the deck's mode and touch state, and the play button's state. Each path ends in
 * one of searching, scratching, frame searching or pitching, except a non-touchable vinyl deck
 * whose mode is not 0, 1 or 2, which does nothing.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.AbstractConsoleController;
import solvato.MidiAction;
import solvato.PlayButton;
import solvato.SoundPlayerPanel;

class JogwheelByVinylModeAction extends MidiAction {

    final ActionMap_DenonHC4500 actionMap;

    JogwheelByVinylModeAction(ActionMap_DenonHC4500 actionMap) {
        super();
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midistroke, int i) {
        int j;
        SoundPlayerPanel soundplayerpanel = actionMap.getSoundPlayerPanel(i);
        PlayButton playbutton = null;
        if(soundplayerpanel != null)
            playbutton = soundplayerpanel.getPlayButton();
        if (SystemPreferences.getInstance().isVinylMode()) {
            if (!AbstractConsoleController.isJogwheelTouchable()) {
                // Without touch sensing, the deck's stored jogwheelMode picks the behavior: 1
                // searches, 2 scratches, and 0 pitches or scratches by play state.
                j = ((Integer)ActionMap_DenonHC4500.jogwheelMode.get(Integer.valueOf(i))).intValue();
                if (j == 1) {
                    actionMap.jogwheelForSearching(i, midistroke);
                    return;
                }
                if (j == 2) {
                    actionMap.jogwheelForScratching(midistroke, i);
                    return;
                }
                if (j == 0) {
                    // Play button states 0 and 2, or no button, scratch; any other state pitches.
                    if (playbutton != null && playbutton.getState() != 2 && playbutton.getState() != 0) {
                        actionMap.jogwheelForPitching(i, midistroke);
                    } else {
                        actionMap.jogwheelForScratching(midistroke, i);
                    }
                }
                return;
            }
            // With touch sensing, a touched wheel or a play button in state 0 or 2, or none,
            // scratches; otherwise the turn falls through to pitching.
            if (actionMap.jogwheelPressed.get(i) || playbutton == null || playbutton.getState() == 2 || playbutton.getState() == 0) {
                actionMap.jogwheelForScratching(midistroke, i);
                return;
            }
        } else if (soundplayerpanel != null
                && (!soundplayerpanel.isPlaying() || soundplayerpanel.getTransport().isPaused()
                        || AbstractConsoleController.isJogwheelTouchable() && actionMap.jogwheelPressed.get(i))) {
            // Outside vinyl mode, a panel that is not playing, is paused, or is held on a
            // touch-sensitive wheel frame-searches; everything else, including a null panel,
            // pitches.
            actionMap.jogwheelForFrameSearching(i, midistroke);
            return;
        }
        actionMap.jogwheelForPitching(i, midistroke);
    }
}
