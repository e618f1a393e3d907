/*
 * Passes the right toggle's selected state to the controller on every item change; unlike the left
 * listener it also passes true as a second argument.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class RightWidgetsToggleListener implements ItemListener
{
    private FileArchiveTablePanel panel;

    RightWidgetsToggleListener(FileArchiveTablePanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(ItemEvent event)
    {
        panel.controller.setRightPanelVisible(panel.rightToggle.isSelected(), true);
    }
}
