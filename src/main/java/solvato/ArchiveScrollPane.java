/*
 * Scroll pane that wraps the archive table component by passing it to DualScrollPane.
 */
package solvato;

import java.awt.Component;

final class ArchiveScrollPane extends DualScrollPane
{
    ArchiveScrollPane(FileArchiveTablePanel panel, Component component)
    {
        super(component);
    }

    @Override
    public final void updateUI()
    {
        super.updateUI();
    }
}
