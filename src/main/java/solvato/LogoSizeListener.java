/*
 * Stores the size slider position as a fraction of its maximum, so 60 of 100 becomes 0.6. The
 * float casts matter, since integer division would give 0 below the maximum.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class LogoSizeListener implements ChangeListener {

    private JSlider slider;
    private LogoPanel owner;

    LogoSizeListener(final LogoPanel aThis, JSlider slider) {
        this.owner = aThis;
        this.slider = slider;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        owner.preferences.setLogoSize((float) slider.getValue() / (float) slider.getMaximum());
    }
}
