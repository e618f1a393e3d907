/*
 * Writes the margin slider position to the preferences as a fraction of the slider maximum, so 0
 * to 100 maps to 0.0 to 1.0; for example, 25 becomes 0.25.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class LogoMarginListener implements ChangeListener {

    private JSlider slider;
    private LogoPanel owner;

    LogoMarginListener(final LogoPanel aThis, JSlider slider) {
        this.owner = aThis;
        this.slider = slider;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        owner.preferences.setLogoMargin((float) slider.getValue() / (float) slider.getMaximum());
    }
}
