/*
 * Switches talk-over on: the mixer's talk-over button is clicked only while it is not selected, so
 * repeated calls leave it on.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MixerContext;

final class TalkOverOnAction
  extends SimpleAction
{
  TalkOverOnAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    if (!MixerContext.getInstance().getControlPanel().getTalkOverButton().isSelected()) {
      MixerContext.getInstance().getControlPanel().getTalkOverButton().doClick();
    }
  }
}
