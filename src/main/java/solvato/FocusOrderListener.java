/*
 * Keeps a FocusOrder's shared state current. Gaining focus records the component as
 * currentComponent, and losing focus clears and rebuilds the cache of showing components.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusOrderListener implements FocusListener {
    private FocusOrder owner;

    FocusOrderListener(FocusOrder owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        owner.currentComponent = e.getComponent();
    }

    @Override
    public final void focusLost(FocusEvent e) {
        owner.showingComponents.clear();
        owner.refreshShowing();
    }
}
