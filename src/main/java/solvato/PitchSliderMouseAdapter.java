/*
 * Lets a right-button or Control press on a PitchSlider record the engine speed, time and slider
 * value. A plain right release resets the pitch, while a Control right release bends the engine
 * speed by how long the button was held and then restores the recorded slider value.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class PitchSliderMouseAdapter
        extends MouseAdapter {

    private PitchSlider slider;

    PitchSliderMouseAdapter(PitchSlider slider) {
        super();

        this.slider = slider;
    }

    @Override
    public final void mousePressed(MouseEvent e) {

        if (SwingUtilities.isRightMouseButton(e) || e.isControlDown()) {
            this.slider.pressValue = this.slider.engine.getSpeed();
            this.slider.pressTime = System.currentTimeMillis();
            this.slider.pressPitch = this.slider.getValue();
        }
    }

    @Override
    public final void mouseReleased(MouseEvent e) {

        if (SwingUtilities.isRightMouseButton(e)) {
            if (e.isControlDown()) {
                long delta = System.currentTimeMillis() - this.slider.pressTime;

                // The speed grows with the hold time: a 500 ms hold with a bend duration of 1000
                // adds 50 to the speed recorded at the press.
                this.slider.engine.setSpeed(this.slider.pressValue
                        + (delta * 100) / this.slider.engine.getBendDuration());

                this.slider.setDoubleValue((int) this.slider.pressPitch, false);
            } else {
                this.slider.resetValue();
            }
        }
    }

}
