package com.solvato.midi.midi_learn.actions;

import solvato.AudioEngine;

final class UMActionMap_New_V2$120
  extends SimpleAction
{
	UMActionMap_New_V2$120(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // Clicks only when selected, which makes this a repeatable switch-off for the global toggle.
    if (AudioEngine.getInstance().getToggleControls().getButton().isSelected()) {
      AudioEngine.getInstance().getToggleControls().getButton().doClick();
    }
  }
}
