package solvato;

import java.awt.Insets;

import javax.swing.JProgressBar;

public class ValueProgressBar extends JProgressBar {

    private boolean tracking = true, listening = true;
    private ProgressRepaintListener changeListener;

    public final boolean isTracking() {
        return tracking;
    }

    /**
     * Create a progressbar with values of 0 - 100 forced
     */
    public ValueProgressBar() {
        // Keeps JProgressBar's default range of 0 to 100.
        super();
        updateChangeListener();
    }

    /**
     * Create a progressbar with values of 0 - 100; the given min/max values are ignored
     * @param min
     * @param max
     */
    public ValueProgressBar(int min, int max) {
        // min and max are ignored, and the range is always 0 to 100.
        super(0, 100);
        updateChangeListener();
    }

    /**
     * Calculate fill width.
     * Returns the width in pixels of the filled part of the bar
     * @return
     */
    public final int getFillWidth() {
        int result = 0;
        int extent = getMaximum() - getMinimum();
        if (extent > 0) {
            Insets i = this.getInsets();
            int width = getWidth() - (i.left + i.right);
            // Rounds half up. For example, value 50 with range 0–100 and an inner width of 200 px
            // gives 50*200/100+0.5 = 100.5, which becomes 100 px.
            result = (int) ((double) (getValue() * width) / extent
                     + 0.5);
        }
        // A negative fill width is clamped to 0. An empty range also gives 0.
        if (result < 0) {
            result = 0;
        }
        return result;
    }

    /**
     * Registers or removes the repaint listener depending on the listening flag.
     */
    private void updateChangeListener() {
        boolean listen = this.listening;
        this.listening = listen;
        // Any existing listener is removed first, so the shared listener is never registered
        // twice.
        if ((!listen || (changeListener != null)) && (changeListener != null)) {
            removeChangeListener(changeListener);
        }

        if (listen) {
            if (changeListener == null) {
                // Created lazily and reused across calls.
                changeListener = new ProgressRepaintListener(this);
            }

            addChangeListener(changeListener);
        }
    }
}
