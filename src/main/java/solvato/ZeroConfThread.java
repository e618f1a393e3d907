/*
 * Stops the ZeroConf service on a separate thread during shutdown.
 */
package solvato;

final class ZeroConfThread
  extends Thread
{
  ZeroConfThread(ShutdownWorker shutdownWorker) {}
  
  public final void run()
  {
    ZeroConfService.getInstance().stop();
  }
}
