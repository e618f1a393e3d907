/*
 * Table model listener that PlaylistPanel attaches to its table; both its constructor and
 * tableChanged take no action.
 */
package solvato;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableChangeListener implements TableModelListener {

    TableChangeListener(PlaylistPanel playlistPanel) {
    }

    @Override
    public final void tableChanged(TableModelEvent tableModelEvent) {
    }
}
