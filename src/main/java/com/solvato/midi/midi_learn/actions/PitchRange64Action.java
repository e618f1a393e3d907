/*
 * Calls select(64, true) on the shared DialogLauncher instance. The id argument is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.DialogLauncher;

final class PitchRange64Action
  extends SimpleAction
{
  PitchRange64Action(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    DialogLauncher.getInstance().select(64, true);
  }
}
