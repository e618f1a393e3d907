package solvato;

import java.io.File;
import java.util.List;
import java.util.logging.Level;

import javax.swing.Timer;

import name.pachler.nio.file.WatchEvent;
import name.pachler.nio.file.WatchKey;

import org.apache.commons.io.FilenameUtils;

/**
 * Background thread that blocks on the watch service and turns each batch of file events into at
 * most one delayed sync per folder, looping until the watcher's stopped flag is set.
 */
final class WatchLoop extends Thread
{
    final FileWatcher watcher;
    
    WatchLoop(final FileWatcher watcher) {
        this.watcher = watcher;
    }
    
    public final void run() {
        while (!this.watcher.stopped) {
            WatchKey watchKey = null;
            try {
                // take blocks until a registered directory reports events; an interrupt is logged
                // and the loop tries again.
                watchKey = this.watcher.watchService.take();
            }
            catch (InterruptedException ex) {
                this.watcher.logger.log(Level.WARNING, "", ex);
                continue;
            }
            final List watchEvents = watchKey.pollEvents();
            boolean sync = true;
            // the last event of the batch decides whether the group gets synchronised
            for (final WatchEvent watchEventNext : (List<WatchEvent>) watchEvents) {
                // The event context is the changed entry's name relative to the watched directory.
                // For example, in a batch of song.mp3 then notes.txt, if neither filter accepts
                // notes.txt, sync ends false even though song.mp3 passed.
                final File file = new File(watchEventNext.context().toString());
                if (this.watcher.ignoredNames.contains(FilenameUtils.getBaseName(file.getAbsolutePath()))) {
                    sync = false;
                }
                else {
                    if (this.watcher.audioFilter.accept(file) || this.watcher.imageFilter.accept(file)) {
                        sync = true;
                        continue;
                    }
                    sync = false;
                }
            }
            // reset must come before the next take, or this key reports no further events.
            watchKey.reset();
            if (sync) {
                final MediaFolder mg = (MediaFolder) this.watcher.groupByKey.get(watchKey);
                if (mg != null) {
                    // One timer per folder key. The constructor's 3000 ms initial delay stays in
                    // force, because setDelay changes only the repeat interval and the timer does
                    // not repeat. restart pushes the start back, so a burst of changes yields one
                    // showGroupEditor call 3 s after the last batch.
                    if (this.watcher.pendingTimers.get(mg.getKey()) == null) {
                        final Timer timer = new Timer(3000, new SyncTimerListener(this, mg));
                        timer.setRepeats(false);
                        timer.setDelay(0);
                        this.watcher.pendingTimers.put(mg.getKey(), timer);
                    }
                    ((Timer) this.watcher.pendingTimers.get(mg.getKey())).restart();
                }
            }
        }
    }
}
