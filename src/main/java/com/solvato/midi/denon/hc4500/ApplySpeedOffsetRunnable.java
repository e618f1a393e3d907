/*
 * Sets the pitch of the worker's sound player to the worker's speedOffset1, which is read when run
 * executes rather than when the task is built.
 */
package com.solvato.midi.denon.hc4500;

class ApplySpeedOffsetRunnable implements Runnable {

    final RecoverJogwheelSpeedWorker recoverJogwheelSpeedWorker;

    @Override
    public void run() {
        recoverJogwheelSpeedWorker.sp.setPitch(recoverJogwheelSpeedWorker.speedOffset1);
    }

    ApplySpeedOffsetRunnable(RecoverJogwheelSpeedWorker recoverJogwheelSpeedWorker) {
        this.recoverJogwheelSpeedWorker = recoverJogwheelSpeedWorker;
    }
}
