/*
 * Reports a jogwheel touch to the action map only when the deck's jog mode is 1, the scratching
 * mode; modes 0 and 2 and any other value ignore it.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class JogwheelTouchOnAction extends MidiAction {

    final ActionMap_DenonHC4500 actionMap;

    JogwheelTouchOnAction(ActionMap_DenonHC4500 actionMap) {
        super();
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midistroke, int i) {
        int j = MidiPreferences_DenonHC4500.getInstance().getJogMode(i);
        switch (j) {
        case 0:
        case 2:
        default:
            break;

        case 1:
            actionMap.jogwheelTouched(i);
            break;
        }
    }
}
