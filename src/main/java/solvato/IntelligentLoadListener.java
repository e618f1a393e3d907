/*
 * Runs when the scroll timer fires and asks the controller to reload the group shown in the table,
 * starting from the first visible row.
 */
package solvato;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JViewport;

final class IntelligentLoadListener implements ActionListener
{
    private FileArchiveTablePanel panel;

    IntelligentLoadListener(FileArchiveTablePanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        JViewport viewport;
        Rectangle viewRect = (viewport = panel.scrollPane.getViewport()).getViewRect();
        int visibleCount;
        int rowAtPoint = panel.table.rowAtPoint(new Point(0, viewRect.y));
        panel.table.rowAtPoint(new Point(0, viewRect.y + viewRect.height - 1));
        // rowAtPoint gives -1 when no row lies at the top edge, for example in an empty table, so
        // loading then starts at row 0.
        if (rowAtPoint == -1)
        {
            rowAtPoint = 0;
        }
        // The range end is the visible row count plus 5; with 20 visible rows, lastRow is 25.
        int lastRow = (visibleCount = panel.table.getVisibleRowCount()) + 5;
        // the group the table shows; a list of tracks shown without a group (live search) stays
        MediaFolder group = panel.table.getGroup();
        if (group == null)
        {
            return;
        }
        // Both flags are true only when the view starts at row 0.
        panel.controller.refreshGroupAtPosition(group, rowAtPoint == 0, rowAtPoint == 0, rowAtPoint, lastRow, new Runnable[0]);
    }
}
