/*
 * Resets the given player's play button with true, but only while the player panel reports itself
 * active. Otherwise nothing happens.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.PlayButton;

final class PauseOffAction
  extends SimpleAction
{
  PauseOffAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int playerID)
  {
    if (getSoundPlayerPanel(playerID).isActive())
    {
      PlayButton playButton;
      (playButton = getSoundPlayerPanel(playerID).getPlayButton()).reset(true);
    }
  }
}
