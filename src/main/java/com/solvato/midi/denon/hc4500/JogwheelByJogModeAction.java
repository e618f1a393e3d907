/*
 * Routes a jogwheel turn by the deck's jog mode from MidiPreferences: mode 2 ignores it, mode 1
 * scratches, and mode 0 frame-searches or pitches by play state.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;
import solvato.PlayButton;
import solvato.SoundPlayerPanel;

class JogwheelByJogModeAction extends MidiAction {

    final ActionMap_DenonHC4500 actionMap;

    JogwheelByJogModeAction(ActionMap_DenonHC4500 actionMap) {
        super();
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midistroke, int i) {
        SoundPlayerPanel soundplayerpanel;
        PlayButton playbutton;
        int j = MidiPreferences_DenonHC4500.getInstance().getJogMode(i);
        // Mode 2 returns before the panel is even looked up.
        if (j == 2)
            return;
        soundplayerpanel = actionMap.getSoundPlayerPanel(i);
        playbutton = null;
        if (soundplayerpanel != null)
            playbutton = soundplayerpanel.getPlayButton();
        if (j == 1) {
            actionMap.jogwheelForScratching(midistroke, i);
            return;
        }
        if (j == 0) {
            // A play button in state 1, or a missing panel or button, leads to pitching; any other
            // state frame-searches. Jog modes other than 0, 1 and 2 do nothing.
            if (playbutton != null && playbutton.getState() != 1)
                actionMap.jogwheelForFrameSearching(i, midistroke);
            else
                actionMap.jogwheelForPitching(i, midistroke);
        }
    }
}
