package com.solvato.midi.denon.hc4500;

class ApplySpeedOffsetRunnable implements Runnable {

    final RecoverJogwheelSpeedWorker this$1;

    @Override
    public void run() {
        // Applies the captured speed offset on the event dispatch thread.
        this$1.val$sp.setPitch(this$1.val$speedOffset1);
    }

    ApplySpeedOffsetRunnable(RecoverJogwheelSpeedWorker recoverjogwheelspeed) {
        this$1 = recoverjogwheelspeed;
    }
}
