package com.solvato.midi.denon.hc4500;

import solvato.WidgetRegistry;

class ActionMap_DenonHC4500$25$3 implements Runnable {

    final ActionMap_DenonHC4500$25 this$1;

    @Override
    public void run() {
        // Moves up one row in the left deck's sequence end; queued without the back key and with
        // data2 below center.
        WidgetRegistry.getInstance().leftDeckWidget.getContentPanel().getSequenceEnd().selectPrevious(false);
    }

    ActionMap_DenonHC4500$25$3(ActionMap_DenonHC4500$25 buttonback) {
        this$1 = buttonback;
    }
}
