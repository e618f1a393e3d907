package com.solvato.midi.denon.hc4500;

class ActionMap_DenonHC4500$22$1 implements Runnable {

    final ActionMap_DenonHC4500$22 this$1;

    @Override
    public void run() {
        // Applies the captured speed offset on the event dispatch thread.
        this$1.val$sp.setPitch(this$1.val$speedOffset1);
    }

    ActionMap_DenonHC4500$22$1(ActionMap_DenonHC4500$22 recoverjogwheelspeed) {
        this$1 = recoverjogwheelspeed;
    }
}
