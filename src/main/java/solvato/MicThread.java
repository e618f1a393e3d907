/*
 * Runs the licence checker's stop call on its own thread, so shutdown can wait for it later.
 */
package solvato;

final class MicThread
  extends Thread
{
  private ShutdownWorker worker;

  MicThread(ShutdownWorker shutdownWorker)
  {
    worker = shutdownWorker;
  }
  
  public final void run()
  {
    worker.mainFrame.licenceChecker.stop();
  }
}
