package com.solvato.midi.midi_learn.actions;

import solvato.FadingPanel;

final class UMActionMap_New_V2$74
  extends SimpleAction
{
  UMActionMap_New_V2$74(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    // Ignores id and advances the main FadingPanel's mode by one step.
    FadingPanel.getMainInstance().cycleMode();
  }
}
