/*
 * Calls select(8, true) on the shared DialogLauncher instance; the id is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.DialogLauncher;

final class PitchRange8Action
  extends SimpleAction
{
  PitchRange8Action(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    DialogLauncher.getInstance().select(8, true);
  }
}
