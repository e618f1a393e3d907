/*
 * Calls select(6, true) on the shared DialogLauncher instance; the id is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.DialogLauncher;

final class PitchRange6Action
  extends SimpleAction
{
  PitchRange6Action(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    DialogLauncher.getInstance().select(6, true);
  }
}
