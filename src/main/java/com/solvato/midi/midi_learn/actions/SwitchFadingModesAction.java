/*
 * Moves the main fading panel on to its next mode on each call; the player id is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.FadingPanel;

final class SwitchFadingModesAction
  extends SimpleAction
{
  SwitchFadingModesAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    FadingPanel.getMainInstance().cycleMode();
  }
}
