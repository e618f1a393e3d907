/*
 * Repaints a ValueProgressBar only when its filled width in pixels changes, starting from a
 * remembered width of 0.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ProgressRepaintListener implements ChangeListener {

    private int lastValue;
    private ValueProgressBar bar;

    /**
     * Creates a new instance of ProgressRepaintListener
     */
    ProgressRepaintListener(ValueProgressBar progress) {
        this.bar = progress;
        this.lastValue = 0;
    }

    /**
     * Event for Progressbar value changes
     */
    @Override
    public final void stateChanged(ChangeEvent e) {
        // For a bar 50 pixels wide with range 0 to 100, value 11 gives a width of 6 and repaints,
        // while 12 still gives 6 and does not.
        int w = bar.getFillWidth();
        if (w != this.lastValue) {
            bar.repaint();
            lastValue = w;
        }
    }
}
