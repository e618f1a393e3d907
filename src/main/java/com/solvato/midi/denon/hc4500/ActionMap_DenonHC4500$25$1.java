package com.solvato.midi.denon.hc4500;

import solvato.WidgetRegistry;

class ActionMap_DenonHC4500$25$1 implements Runnable {

    final ActionMap_DenonHC4500$25 this$1;

    @Override
    public void run() {
        // Pages up the left deck's sequence end; queued with the back key held and data2 below
        // center.
        WidgetRegistry.getInstance().leftDeckWidget.getContentPanel().getSequenceEnd().pageUp();
    }

    ActionMap_DenonHC4500$25$1(ActionMap_DenonHC4500$25 buttonback) {
        this$1 = buttonback;
    }
}
