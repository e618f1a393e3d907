/*
 * Mouse listener that sorts the table ascending by column 0 when a click lands on view column 0.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SortOrder;

import org.jdesktop.swingx.table.TableColumnExt;

final class SortFirstColumnListener extends MouseAdapter {

    private SequenceEnd table;

    SortFirstColumnListener(SequenceEnd table) {
        super();
        this.table = table;
    }

    public final void mouseClicked(MouseEvent e) {

        int column = this.table.columnAtPoint(e.getPoint());
        
        if (column == 0)
        {
            TableColumnExt c = this.table.getColumnExtAt(column);
            // Column 0 is made sortable only for the setSortOrder call and switched back off right
            // after, so it stays unsortable for any other sort trigger.
            c.setSortable(true);
            this.table.setSortOrder(column, SortOrder.ASCENDING);
            c.setSortable(false);
        }
    }
}
