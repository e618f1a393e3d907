/*
 * Mouse handler for a CoverLabel. Hovering switches its cover view to HoverUI, leaving sets that
 * UI to null, and a click opens the cover menu.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CoverMouseHandler extends MouseAdapter {

    private CoverLabel owner;

    CoverMouseHandler(CoverLabel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseEntered(java.awt.event.MouseEvent e) {
        owner.coverView.setUI(HoverUI.INSTANCE);
    }

    @Override
    public final void mouseExited(java.awt.event.MouseEvent e) {
        owner.coverView.setUI(null);
    }

    @Override
    public final void mouseClicked(final MouseEvent e) {
        CoverLabel.showCoverMenu(owner);
    }

}
