/*
 * configureLogging installs this as the default handler; it writes any uncaught throwable to
 * BugReporter.logger at WARNING and does not record which thread threw it.
 */
package solvato;

import java.util.logging.Level;

final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        BugReporter.logger.log(Level.WARNING, "Unhandeled Exception", e);
    }
}
