/*
 * Switches talk-over off: the mixer's talk-over button is clicked only while it is selected, so
 * repeated calls leave it off.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MixerContext;

final class TalkOverOffAction
  extends SimpleAction
{
  TalkOverOffAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    if (MixerContext.getInstance().getControlPanel().getTalkOverButton().isSelected()) {
      MixerContext.getInstance().getControlPanel().getTalkOverButton().doClick();
    }
  }
}
