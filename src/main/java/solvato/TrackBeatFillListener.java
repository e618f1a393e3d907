/*
 * Fills a track's feature flags with a fixed set of ranges over four beats, measured from the
 * track's start time, and enables the flags if they are not already enabled. Mode change 9 is
 * announced before the ranges are added and 10 after.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.UMActionMap_New_V2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrackBeatFillListener implements ActionListener {
  private int trackIndex;

  TrackBeatFillListener(final DeckFxPanel deck,
                        final SpecialFxPanel panel,
                        final int trackIndex) {
    this.trackIndex = trackIndex;
  }


  public final void actionPerformed(ActionEvent e) {
    SpecialFxManager mgr = SpecialFxManager.getInstance();
    int trackIndex = this.trackIndex;

    mgr.notifyModeChanged(9, trackIndex);

    SoundPlayerPanel sp = AppContext.getInstance().getPanel(trackIndex);
    FeatureFlags ff = (FeatureFlags) sp.getPlayer();
    long start = ff.getStartTime();

    // ranges on the first four beats, each relative to the start time
    long end = start + (long) (UMActionMap_New_V2.getBeatRange(trackIndex) / 4.0);
    // Example with beat range 1000 and start 0: four ranges of 0 to 250, then 1000 to 1500, two of
    // 1000 to 1250, two of 2000 to 2500, and 3000 to 4000.
    ff.addRange(start, end);
    ff.addRange(start, end);
    ff.addRange(start, end);
    ff.addRange(start, end);
    long secondBeat = start + UMActionMap_New_V2.getBeatRange(trackIndex);
    // Integer division truncates; for example, beat range 1001 gives a half of 500 and a quarter
    // of 250.
    ff.addRange(secondBeat, secondBeat + (UMActionMap_New_V2.getBeatRange(trackIndex) / 2));
    end = secondBeat + UMActionMap_New_V2.getBeatRange(trackIndex) / 4;
    ff.addRange(secondBeat, end);
    ff.addRange(secondBeat, end);
    long thirdBeat = start + (UMActionMap_New_V2.getBeatRange(trackIndex) << 1);
    end = thirdBeat + (UMActionMap_New_V2.getBeatRange(trackIndex) / 2);
    ff.addRange(thirdBeat, end);
    ff.addRange(thirdBeat, end);
    long fourthBeat = start + UMActionMap_New_V2.getBeatRange(trackIndex) * 3;
    ff.addRange(fourthBeat, fourthBeat + UMActionMap_New_V2.getBeatRange(trackIndex));

    if (!ff.isEnabled()) {
      ff.enable();
    }

    mgr.notifyModeChanged(10, trackIndex);
  }
}
