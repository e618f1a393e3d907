package com.solvato.midi.midi_learn.actions;

import solvato.AudioEngine;

final class UMActionMap_New_V2$119
  extends SimpleAction
{
	UMActionMap_New_V2$119(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // Clicks only when unselected, which makes this a repeatable switch-on for the global toggle.
    if (!AudioEngine.getInstance().getToggleControls().getButton().isSelected()) {
      AudioEngine.getInstance().getToggleControls().getButton().doClick();
    }
  }
}
