/*
 * Clears search results; the shutdown worker runs it on the event thread through invokeAndWait.
 */
package solvato;

final class SearchResultsClearer
  implements Runnable
{
  private ShutdownWorker worker;
  
  SearchResultsClearer(ShutdownWorker shutdownWorker)
  {
    worker = shutdownWorker;
  }
  
  public final void run()
  {
    worker.mainFrame.contentPanel.getSearchPanel().clearSearchResults(true);
  }
}
