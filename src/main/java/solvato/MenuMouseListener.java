/*
 * On each mouse release, of any button, builds a new BpmPopupMenu for the TempoSettings panel and
 * shows it at the pointer's x position, just below the component's bottom edge.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MenuMouseListener
        extends MouseAdapter {

    /** Reference to encompassing TempoSettings. */
    private TempoSettings panel;

    MenuMouseListener(TempoSettings panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void mouseReleased(MouseEvent e) {

        BpmPopupMenu menu =
                new BpmPopupMenu(panel);

        menu.show(e.getComponent(), e.getX(), e.getComponent().getHeight());
    }

}
