package com.solvato.midi.midi_learn.actions;

import solvato.PlayButton;

final class UMActionMap_New_V2$6
  extends SimpleAction
{
  UMActionMap_New_V2$6(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int playerID)
  {
    // Only an active player panel gets its play button reset; otherwise nothing happens.
    if (getSoundPlayerPanel(playerID).isActive())
    {
      PlayButton playButton;
      (playButton = getSoundPlayerPanel(playerID).getPlayButton()).reset(true);
    }
  }
}
