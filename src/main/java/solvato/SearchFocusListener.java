/*
 * Suspends the ActionManager's key bindings while the quick-search field has focus and resumes
 * them on focus loss. Each focus gain also restarts the panel's one-shot search delay timer.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class SearchFocusListener implements FocusListener {

    private QuickSearchPanel owner;

    SearchFocusListener(QuickSearchPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void focusGained(final FocusEvent fe) {
        ActionManager.getInstance().suspendKeyBindings();
        owner.searchDelayTimer.restart();
    }

    @Override
    public final void focusLost(final FocusEvent fe) {
        ActionManager.getInstance().resumeKeyBindings();

    }
}
