/*
 * SwingWorker base with a lock-guarded cancel flag that worker code polls; a cancel counts as
 * requested once the flag is set or the worker itself is cancelled.
 */
package solvato;

import javax.swing.SwingWorker;

public abstract class CancellableWorker extends SwingWorker
{
  private Boolean cancelFlag = Boolean.valueOf(false);
  private final Object cancelLock = new Object();
  
  public final boolean isCancelRequested() {
    synchronized (this.cancelLock) {
      return (this.cancelFlag.booleanValue()) || (isCancelled());
    }
  }
  
  public final void requestCancel(boolean mayInterrupt)
  {
    synchronized (this.cancelLock) {
      this.cancelFlag = Boolean.valueOf(true);
    }
  }
  
  public abstract int getTotalSteps();
}
