/*
 * On each change of f_pitch1, shows its value as player 1's pitch on the LCD, unless the
 * preferences show BPM there instead.
 */
package com.solvato.midi.denon.hc4500;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Pitch1DisplayListener implements ChangeListener {

    final ActionMap_DenonHC4500 actionMap;

    Pitch1DisplayListener(ActionMap_DenonHC4500 actionMap) {
        super();
        this.actionMap = actionMap;
    }

    @Override
    public void stateChanged(ChangeEvent changeevent) {
        if (!actionMap.prefs.isShowBPMInDisplay())
            actionMap.showPitchInLCD(1, actionMap.f_pitch1.getValue());
    }
}
