/*
 * Calls select(32, true) on the shared DialogLauncher instance. The id argument is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.DialogLauncher;

final class PitchRange32Action
  extends SimpleAction
{
  PitchRange32Action(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    DialogLauncher.getInstance().select(32, true);
  }
}
