package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener which starts a fade of its track with the flag off.
 */
final class TrackFlagOffListener implements ActionListener {
  private int trackIndex;

  TrackFlagOffListener(final DeckFxPanel deck,
                       final SpecialFxPanel panel,
                       final int trackIndex) {
    this.trackIndex = trackIndex;
  }


  /**
   * Fades the track fixed at construction, with the flag off.
   */
  public final void actionPerformed(ActionEvent e) {
    SpecialFxManager mgr = SpecialFxManager.getInstance();

    mgr.startFade(trackIndex, false);
  }
}
