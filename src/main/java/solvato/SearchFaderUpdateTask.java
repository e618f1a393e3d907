/*
 * Rebuilds every marker of a search slider on its worker thread, then refreshes the waveform and
 * repaints on the event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

final class SearchFaderUpdateTask implements Runnable {
  private AudioTrack song;
  final BarSearchSlider searchFader;

  SearchFaderUpdateTask(BarSearchSlider searchFader, AudioTrack song) {
    this.searchFader = searchFader;
    this.song = song;
  }

  @Override
  public final void run() {
    // Silence markers come first because the current-cue check in updateCueMarkers reads the
    // silence start slot.
    searchFader.updateSilenceMarkers(song, false);
    searchFader.updateLoopMarkers(song, false);
    searchFader.updateCueMarkers(song, false);
    if (searchFader.waveform != null) {
      SwingUtilities.invokeLater(new WaveformRefreshTask(this));
    }

    searchFader.repaintOnEdt();
  }
}
