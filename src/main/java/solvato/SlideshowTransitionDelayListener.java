/*
 * Copies the transition delay spinner value, already in milliseconds, into the preferences
 * unchanged on each model change. Unlike the slideshow duration, no seconds conversion is applied.
 */
package solvato;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SlideshowTransitionDelayListener implements ChangeListener {

    private SpinnerNumberModel model;
    private SlideshowPanel owner;

    SlideshowTransitionDelayListener(final SlideshowPanel aThis, SpinnerNumberModel model) {
        this.owner = aThis;
        this.model = model;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        owner.preferences.setSlideshowTranstionDelay(model.getNumber().intValue());
    }
}
