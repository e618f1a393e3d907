/*
 * Mirrors the random-order checkbox of SlideshowPanel into the preferences on each item event,
 * reading the checkbox rather than the event.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SlideshowRandomListener implements ItemListener {

    private SlideshowPanel owner;

    SlideshowRandomListener(final SlideshowPanel aThis) {
        this.owner = aThis;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        owner.preferences.setSlideshowRandom(owner.randomBox.isSelected());
    }
}
