/*
 * Lazily created singleton around one scheduler thread. repeat first runs a task after one period
 * and then a period after each run ends, so runs never overlap. shutdown stops further runs.
 */
package solvato;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The thread that runs the program's repeated background tasks.
 */
final class BackgroundService {

    private static BackgroundService instance;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "BackgroundService");
        // A daemon thread, so a pending schedule does not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundService() {
    }

    static synchronized BackgroundService getInstance() {
        if (instance == null) {
            instance = new BackgroundService();
        }
        return instance;
    }

    ScheduledFuture repeat(Runnable task, long periodMillis) {
        return executor.scheduleWithFixedDelay(task, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    void shutdown() {
        executor.shutdown();
    }
}
