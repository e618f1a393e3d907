/*
 * Clicks the mixer control panel's third button with doClick(0), which shows no pressed delay. The
 * id is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MixerContext;

final class MoveCrossfaderToCenterAction
  extends SimpleAction
{
  MoveCrossfaderToCenterAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    MixerContext.getInstance().getControlPanel().getThirdButton().doClick(0);
  }
}
