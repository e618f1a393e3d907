/*
 * Clicks the mixer panel switcher's play button once; the player number passed to the action is
 * not read.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MixerPanelSwitcher;

final class PreviewPlayerTrackForwardAction
extends SimpleAction
{
  PreviewPlayerTrackForwardAction(String name) {
    super(name);
  }

  @Override
  public final void actionPerformed(int playerID) {
    MixerPanelSwitcher.getInstance().getPlayButton().doClick();
  }
}
