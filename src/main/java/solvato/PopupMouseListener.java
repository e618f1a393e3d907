/*
 * On each mouse release, of any button, creates a new DisplayPopupMenu for the TempoSettings panel
 * and shows it at the pointer's x position, aligned to the bottom edge of the clicked component.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PopupMouseListener
        extends MouseAdapter {

    /** Reference to encompassing TempoSettings. */
    private TempoSettings panel;

    PopupMouseListener(TempoSettings panel) {
        super();

        this.panel = panel;
    }

    @Override
    public final void mouseReleased(MouseEvent e) {

        DisplayPopupMenu menu =
                new DisplayPopupMenu(this.panel);

        menu.show(e.getComponent(),
                e.getX(),
                e.getComponent().getHeight());
    }

}
