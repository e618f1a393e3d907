/*
 * Refreshes the slider's waveform on the event thread, reaching the slider through the update
 * task.
 */
package solvato;

final class WaveformRefreshTask implements Runnable {
  private SearchFaderUpdateTask task;

  WaveformRefreshTask(SearchFaderUpdateTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    task.searchFader.waveform.refresh();
  }
}
