/*
 * Stores the transition effect chosen in SlideshowPanel's chooser into the preferences.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SlideshowTransitionListener implements ItemListener {

    private SlideshowPanel owner;

    SlideshowTransitionListener(final SlideshowPanel aThis) {
        this.owner = aThis;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // The instanceof guard skips any selection that is not a Transition, null included, so the
        // preferences keep the previous effect.
        if (owner.transitionBox.getSelectedItem() instanceof VideoMixPreferences.Transition) {
            owner.preferences.setSlideshowTransition((VideoMixPreferences.Transition) owner.transitionBox.getSelectedItem());
        }
    }
}
