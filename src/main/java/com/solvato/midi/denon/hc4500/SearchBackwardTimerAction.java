package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SearchBackwardTimerAction extends MidiAction {

    final ActionMap_DenonHC4500 this$0;

    SearchBackwardTimerAction(ActionMap_DenonHC4500 actionmap_denonhc4500) {
        super();
        this$0 = actionmap_denonhc4500;
    }

    @Override
    public void actionPerformed(MidiStroke midistroke, int i) {
        // Holding the button starts this deck's backward search timer and releasing it stops the
        // timer. Deck numbers start at 1, so deck i uses slot i - 1.
        if (midistroke.getData2() >= this$0.data2PressedValue) {
            if (!this$0.searchBackwardTimer[i - 1].isRunning()) {
                this$0.searchBackwardTimer[i - 1].start();
                return;
            }
        } else if (this$0.searchBackwardTimer[i - 1] != null && this$0.searchBackwardTimer[i - 1].isRunning()) {
            this$0.searchBackwardTimer[i - 1].stop();
        }
    }
}
