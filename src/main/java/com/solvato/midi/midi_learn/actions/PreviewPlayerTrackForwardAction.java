package com.solvato.midi.midi_learn.actions;

import solvato.MixerPanelSwitcher;

/**
 * Clicks the play button of the panel switcher; the player id is ignored.
 */
final class PreviewPlayerTrackForwardAction
extends SimpleAction
{
  PreviewPlayerTrackForwardAction(String paramString) {
    super(paramString);
  }

  @Override
  public final void actionPerformed(int paramInt) {
    // doClick runs the button's listeners just like a user click.
    MixerPanelSwitcher.getInstance().getPlayButton().doClick();
  }
}
