/*
 * Rebuilds the table header breadcrumb through updateHeaderPath each time the group tree's
 * selection changes, including when it is cleared.
 */
package solvato;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class TreeSelectionHandler implements TreeSelectionListener
{
    private FileArchiveTablePanel panel;

    TreeSelectionHandler(FileArchiveTablePanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void valueChanged(TreeSelectionEvent event)
    {
        panel.updateHeaderPath();
    }
}
