/*
 * Calls launch(true, false) on the DialogLauncher for the given player, not on the shared
 * instance.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.DialogLauncher;

final class PitchRangeNextAction
  extends SimpleAction
{
  PitchRangeNextAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int playerID)
  {
    DialogLauncher.forPlayer(playerID).launch(true, false);
  }
}
