/*
 * Holds two sound player panels and a cue point source taken when it is built, and calls sync on
 * the other panel when run.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.CuePointSource;
import solvato.SoundPlayerPanel;

/**
 * Syncs a second deck's BPM when it shares the source deck's cue point source.
 */
final class ContinueLoadRunnable
implements Runnable {
  ContinueLoadRunnable(SoundPlayerPanel sourcePanel, SoundPlayerPanel otherPanel, CuePointSource expectedCuePointSource) {this.sourceSoundPlayerPanel = sourcePanel;this.otherSoundPlayerPanel = otherPanel;this.cuePointSource = expectedCuePointSource;
  }
  final SoundPlayerPanel sourceSoundPlayerPanel;
  final SoundPlayerPanel otherSoundPlayerPanel;
  final CuePointSource cuePointSource;

  @Override
  public final void run() {
    // The equals check keeps a deck from syncing to itself.
    if (!sourceSoundPlayerPanel.equals(otherSoundPlayerPanel))
    {
      // The cue point source is read at run time, so a deck whose source changed after this
      // runnable was built is not synced.
      if (otherSoundPlayerPanel.getCuePointSource().equals(cuePointSource))
      {
        otherSoundPlayerPanel.sync();
      }
    }
  }
}
