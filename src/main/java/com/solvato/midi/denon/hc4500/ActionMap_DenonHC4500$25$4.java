package com.solvato.midi.denon.hc4500;

import solvato.WidgetRegistry;

class ActionMap_DenonHC4500$25$4 implements Runnable {

    final ActionMap_DenonHC4500$25 this$1;

    @Override
    public void run() {
        // Moves down one row in the left deck's sequence end; queued without the back key and with
        // data2 at or above center.
        WidgetRegistry.getInstance().leftDeckWidget.getContentPanel().getSequenceEnd().selectNext(false);
    }

    ActionMap_DenonHC4500$25$4(ActionMap_DenonHC4500$25 buttonback) {
        this$1 = buttonback;
    }
}
