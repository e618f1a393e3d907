/*
 * Sets the PitchFadeWorker's slider to one precomputed step value with the worker's immediate
 * flag; the worker queues it on the event thread with SwingUtilities.invokeLater.
 */
package solvato;

final class PitchFadeDownStep implements Runnable {

    private double value;

    private PitchFadeWorker worker;

    PitchFadeDownStep(PitchFadeWorker worker, double value) {
        this.worker = worker;
        this.value = value;
    }

    @Override
    public final void run() {
        worker.slider.setDoubleValue(this.value, worker.immediate);
    }

}
