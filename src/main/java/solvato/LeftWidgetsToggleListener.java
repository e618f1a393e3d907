/*
 * Passes the left toggle's selected state to the controller's setLeftPanelVisible on every item
 * change, both selection and deselection.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class LeftWidgetsToggleListener implements ItemListener
{
    private FileArchiveTablePanel panel;

    LeftWidgetsToggleListener(FileArchiveTablePanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(ItemEvent event)
    {
        panel.controller.setLeftPanelVisible(panel.leftToggle.isSelected());
    }
}
