/*
 * Converts the slideshow duration spinner, shown in whole seconds, to milliseconds for the
 * preferences on each model change; a spinner value of 5 stores 5000.
 */
package solvato;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SlideshowDelayListener implements ChangeListener {

    private SpinnerNumberModel model;
    private SlideshowPanel owner;

    SlideshowDelayListener(final SlideshowPanel aThis, SpinnerNumberModel model) {
        this.owner = aThis;
        this.model = model;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        owner.preferences.setSlideshowDelay(model.getNumber().intValue() * 1000);
    }
}
