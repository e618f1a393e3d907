/*
 * Clicks the mixer control panel's first button with doClick(0), so no press delay is shown. The
 * id is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MixerContext;

final class MoveCrossfaderToRightAction
  extends SimpleAction
{
  MoveCrossfaderToRightAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    MixerContext.getInstance().getControlPanel().getFirstButton().doClick(0);
  }
}
