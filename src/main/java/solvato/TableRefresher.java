/*
 * Run on the event thread by SkinTable.reload: announces the new rows, then resizes columns to
 * fit.
 */
package solvato;

final class TableRefresher implements Runnable {

    private SkinTable table;

    TableRefresher(SkinTable table) {
        this.table = table;
    }

    public final void run() {
        this.table.model.fireTableDataChanged();
        this.table.packAll();
    }
}
