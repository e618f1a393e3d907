/*
 * Fades a PitchSlider's value to 0 on a SwingWorker background thread, moving 0.05 toward zero per
 * step and handing each new value to the event thread as a PitchFadeDownStep or PitchFadeUpStep.
 * The direction is chosen once from the starting value.
 */
package solvato;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

final class PitchFadeWorker extends SwingWorker {

    final boolean immediate;

    final PitchSlider slider;

    PitchFadeWorker(PitchSlider slider, boolean immediate) {
        super();
        this.slider = slider;
        this.immediate = immediate;
    }

    @Override
    protected final Object doInBackground() throws InterruptedException {
        double v = slider.getDoubleValue();

        if (v > 0.0) {
            // The slider is re-read on each pass and a step past 0 is clamped to 0, so 0.12 goes
            // to 0.07, then 0.02, then 0.
            while ((v = slider.getDoubleValue()) > 0.0) {
                v -= 0.05;
                if (v < 0) {
                    v = 0;
                }

                final double vCopy = v;

                // Once the worker is cancelled, no further steps are posted.
                if (!isCancelled()) {
                    SwingUtilities.invokeLater(new PitchFadeDownStep(this, vCopy));
                }

                // Downward fades wait 50 ms per step, upward ones 20 ms.
                Thread.sleep(50);
            }
        } else {
            while ((v = slider.getDoubleValue()) < 0.0) {
                v += 0.05;
                if (v > 0) {
                    v = 0;
                }

                final double vCopy = v;

                if (!isCancelled()) {
                    SwingUtilities.invokeLater(new PitchFadeUpStep(this, vCopy));
                }

                Thread.sleep(20);
            }
        }

        return true;
    }

    @Override
    protected final void done() {
    }
}
