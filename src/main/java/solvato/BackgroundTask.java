package solvato;

import java.util.concurrent.ScheduledFuture;

/**
 * A task that runs every minute in the background once started, and a last time on shutdown.
 */
public abstract class BackgroundTask {

    private ScheduledFuture future;

    protected abstract Runnable getTask();

    /** Starts the repeated runs; a started task is not started twice. */
    public final synchronized void start() {
        if (future == null) {
            future = BackgroundService.getInstance().repeat(getTask(), 60000L);
        }
    }

    /** Stops the repeated runs and runs the task once more. */
    public final synchronized void shutdown() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
        getTask().run();
    }
}
