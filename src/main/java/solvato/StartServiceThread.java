/*
 * Starts the owning remote-control service on this thread and then runs each given callback in
 * order. Callbacks still run when start3 returns early or logs a failure, and a null array skips
 * them.
 */
package solvato;

final class StartServiceThread extends Thread {

    private Runnable[] runnables;
    private RemoteControlService owner;

    StartServiceThread(RemoteControlService owner, Runnable[] runnables) {
        super();
        this.owner = owner;
        this.runnables = runnables;
    }

    @Override
    public final void run() {
        owner.start3();
        if (runnables != null) {
            for (Runnable runnable : runnables) {
                runnable.run();
            }
        }
    }
}
