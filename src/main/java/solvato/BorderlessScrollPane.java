/*
 * A DualScrollPane over the given component that clears its border again after every look-and-feel
 * update.
 */
package solvato;

import java.awt.Component;

final class BorderlessScrollPane extends DualScrollPane {
    BorderlessScrollPane(MidiPrefsWidget mpw, Component mcp) {
        super(mcp);
    }

    @Override
    public final void updateUI() {
        super.updateUI();
        setBorder(null);
    }
}
