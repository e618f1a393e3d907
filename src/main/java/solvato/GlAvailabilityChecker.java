/*
 * Lazily created singleton that decides once whether GL is ready, using a status read through
 * FeatureFlags. The first ensureGlReady call reads the status and passes it to handleStatus, which
 * marks the check as started; later calls return the cached verdict. Either of two pending codes
 * means not ready and, on the first check, opens a QuickTimeDialog through ShowWindowTask on the
 * event dispatch thread.
 */
package solvato;

import java.util.logging.Logger;

import javax.media.opengl.GLProfile;
import javax.swing.SwingUtilities;

public final class GlAvailabilityChecker {

  private static GlAvailabilityChecker instance = null;


  public static synchronized GlAvailabilityChecker getInstance() {
    if (instance == null) {
      instance = new GlAvailabilityChecker();
    }

    return instance;
  }

  QuickTimeDialog window;

  private GlAvailabilityChecker() {
    Logger.getLogger(this.getClass().getName());
  }

  private long status = 1;


  private static boolean isPendingStatus(long status) {
    return (status == -32L)
        || (status == -33L);
  }

  Boolean started = false;


  public final synchronized boolean ensureGlReady() {
    synchronized (started) {
      if (started) {
        return !isPendingStatus(status);
      }
    }

    status = FeatureFlags.readStatus();
    return handleStatus(status);
  }


  private synchronized boolean handleStatus(long status) {

    synchronized (started) {
      if (started) {
        return !isPendingStatus(this.status);
      }

      started = true;
      // The window is shown directly when already on the event dispatch thread and is otherwise
      // queued with invokeLater; either way this call reports not ready.
      if (isPendingStatus(status)) {
        if ((window == null) || (!window.isShowing())) {
          Runnable task = new ShowWindowTask(this);
          if (SwingUtilities.isEventDispatchThread()) {
            task.run();
          } else {
            SwingUtilities.invokeLater(task);
          }
        } else {
          return !isPendingStatus(this.status);
        }

        return false;
      }

      return true;
    }
  }


  public static void preloadGl() {
    // Called only to initialize the GL profiles early; the result is ignored.
    GLProfile.isAvailable("GL2");
  }
}
