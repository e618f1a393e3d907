/*
 * Clicks the mixer control panel's talk-over button on each call, toggling it; the id is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MixerContext;

final class TalkOverAction
  extends SimpleAction
{
  TalkOverAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    MixerContext.getInstance().getControlPanel().getTalkOverButton().doClick();
  }
}
