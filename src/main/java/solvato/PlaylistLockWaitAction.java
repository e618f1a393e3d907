/*
 * Labelled Swing action that only enters and leaves the table's playlistLock monitor, so
 * performing it blocks until no other thread holds that lock.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PlaylistLockWaitAction extends AbstractAction {
    private SequenceEnd table;
    
    PlaylistLockWaitAction(SequenceEnd table, String s) {
        super(s);
        this.table = table;
    }
    
    
    public final void actionPerformed(ActionEvent e) {
        synchronized (this.table.playlistLock) {
            ToggleFlag flag = this.table.playlistLock;
        }
    }
}
