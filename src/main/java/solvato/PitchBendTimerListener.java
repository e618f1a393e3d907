/*
 * Drives the ramp of a held pitch-bend button. Each tick adjusts the device's pitch by 0.3 and
 * changes the timer's next delay according to how much the bend curve grew.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PitchBendTimerListener implements ActionListener {
    private PitchBendUpButton owner;

    PitchBendTimerListener(PitchBendUpButton pitchBendUpButton) {
        this.owner = pitchBendUpButton;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.playerDevice.adjustPitch(0.3);
        owner.bendSteps += 1;
        // The bend grows with the square root of the step count. Starting from zero: tick 1 gives
        // 100 and a delay of 130 ms, tick 2 gives about 141 and 30+41=71 ms, and tick 4 gives 200
        // and 56 ms. So ticks come closer together as the curve flattens.
        double bendAmount = Math.sqrt(owner.bendSteps) * 100.0;
        final int injectAmount = (int)(bendAmount - owner.lastBendAmount);
        int delay = 30;
        // Only a positive difference lengthens the delay, so 30 ms is the shortest delay.
        if (injectAmount > 0) {
            delay += injectAmount;
        }
        owner.rampTimer.setDelay(delay);
        owner.lastBendAmount = bendAmount;
    }
}
