/*
 * A callback that does nothing and ignores the panel it receives.
 */
package solvato;

final class EmptyRunnable implements Runnable {

    EmptyRunnable(WebcamSettingsPanel panel) {
    }

    @Override
    public final void run() {
    }
};
