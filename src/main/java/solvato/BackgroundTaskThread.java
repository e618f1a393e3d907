/*
 * A thread that runs one download panel's download() once it is started, away from the calling
 * thread.
 */
package solvato;

public final class BackgroundTaskThread extends Thread {
    private DownloadPanel task;

    public BackgroundTaskThread(DownloadPanel downloadPanel) {
        super();
        task = downloadPanel;
    }

    @Override
    public final void run() {
        task.download();
    }
}
