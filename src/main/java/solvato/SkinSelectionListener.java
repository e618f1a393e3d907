/*
 * Passes every selection change of the skin table, including adjusting events, to
 * SkinTable.updateSelection.
 */
package solvato;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SkinSelectionListener implements ListSelectionListener {

    private SkinTable table;

    SkinSelectionListener(SkinTable table) {
        this.table = table;
    }

    public final void valueChanged(ListSelectionEvent event) {
        table.updateSelection();
    }
}
