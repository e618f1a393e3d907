/*
 * Lazily created singleton that queues submitted tasks on one executor thread, so they run in
 * submission order and never overlap.
 */
package solvato;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background tasks one after another on a single thread.
 */
public final class TaskScheduler
{
    private static TaskScheduler instance;
    /**
     * A daemon thread, so pending tasks do not keep the JVM from exiting.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "TaskScheduler");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized TaskScheduler getInstance()
    {
        if (instance == null)
        {
            instance = new TaskScheduler();
        }
        return instance;
    }

    public void schedule(Runnable task)
    {
        executor.execute(task);
    }
}
