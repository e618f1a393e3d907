/*
 * Action of a per-folder Swing timer. When the timer fires on the Swing event thread, it passes
 * its folder to the watcher panel's showGroupEditor.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SyncTimerListener implements ActionListener
{
    private MediaFolder group;
    private WatchLoop loop;
    
    SyncTimerListener(final WatchLoop loop, final MediaFolder group) {
        this.loop = loop;
        this.group = group;
    }
    
    public final void actionPerformed(final ActionEvent e) {
        this.loop.watcher.groupSyncer.showGroupEditor(this.group);
    }
}
