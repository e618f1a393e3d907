/*
 * Calls show(true, false) on the shared DialogLauncher instance. The id argument is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.DialogLauncher;

final class PitchRangePreviousAction
  extends SimpleAction
{
  PitchRangePreviousAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    DialogLauncher.getInstance().show(true, false);
  }
}
