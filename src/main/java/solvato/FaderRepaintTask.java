/*
 * Runnable that repaints the search slider; repaintOnEdt queues it onto the event thread.
 */
package solvato;

final class FaderRepaintTask implements Runnable {

  private BarSearchSlider searchFader;

  FaderRepaintTask(BarSearchSlider searchFader) {
    this.searchFader = searchFader;
  }

  @Override
  public final void run() {
    searchFader.repaint();
  }
}
