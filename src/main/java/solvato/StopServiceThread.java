/*
 * Stops the owning remote-control service on this thread and then runs each given callback in
 * order. Callbacks still run when stop logs a failure, and a null array skips them.
 */
package solvato;

final class StopServiceThread extends Thread {

    private Runnable[] runnables;
    private RemoteControlService owner;

    StopServiceThread(RemoteControlService owner, Runnable[] runnables) {
        super();
        this.owner = owner;
        this.runnables = runnables;
    }

    @Override
    public final void run() {
        owner.stop();
        if (runnables != null) {
            for (Runnable runnable : runnables) {
                runnable.run();
            }
        }
    }
}
